/*
 * Reports a reading time to a remote service. The id, user identifier and time go into the query,
 * and the JSON reply is parsed as a SaveReadTimeJson wrapper. The wrapper's response part is
 * cached in mSaveReadTimeResponseEntity and returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.SaveReadTimeJson;
import com.meldaria.train.entity.SaveReadTimeResponseEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class SaveReadTimeDao extends BaseDao{
	private Context mContext;
	public SaveReadTimeDao(Context context)
	{
		mContext = context;
	}
	
	SaveReadTimeResponseEntity mSaveReadTimeResponseEntity;
	
	public SaveReadTimeResponseEntity getmSaveReadTimeResponseEntity() {
		return mSaveReadTimeResponseEntity;
	}

	public void setmSaveReadTimeResponseEntity(
			SaveReadTimeResponseEntity mSaveReadTimeResponseEntity) {
		this.mSaveReadTimeResponseEntity = mSaveReadTimeResponseEntity;
	}

	public SaveReadTimeResponseEntity  mapperJson(String id,String guid,String time)
	{
		String url;
		try {			
			// guid fills useguid and time fills usetime. For example, id "7", guid "g" and time
			// "30" give id=7&useguid=g&usetime=30.
			url = String.format("https://www.train-service.example/group/service/setreadtime.aspx?id=%s&useguid=%s&usetime=%s", id,guid,time);
			String json = HttpUtils.getByHttpClient(mContext, url);
			SaveReadTimeJson j = mObjectMapper.readValue(json,
					new TypeReference<SaveReadTimeJson>() {
					});

			// If readValue yields null, getResponse throws NullPointerException. The catch below
			// then returns null, and the cached response is not updated.
			mSaveReadTimeResponseEntity = j.getResponse();
			return mSaveReadTimeResponseEntity;

		} catch (Exception e) {
			return null;
		}		
	}
}
