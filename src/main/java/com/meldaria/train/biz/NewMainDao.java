/*
 * Fetches the main-screen data for a key as a MainEntity and parses the JSON reply with the
 * inherited mObjectMapper. The parsed value is cached in mMainEntity, which has a getter and a
 * setter.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.MainEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class NewMainDao extends BaseDao{

	private Context mContext;
	public NewMainDao(Context context)
	{
		mContext = context;
	}
	
	MainEntity mMainEntity;
	public MainEntity getmMainEntity() {
		return mMainEntity;
	}

	public void setmMainEntity(MainEntity mMainEntity) {
		this.mMainEntity = mMainEntity;
	}

	public MainEntity mapperJson(String key)
	{
		String url;
		try {
			url = String.format("https://www.train-service.example/group/service/newmain10.aspx?key=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			// The field is written only on success, so a caught exception returns null without
			// touching the earlier result.
			mMainEntity = mObjectMapper.readValue(json,
					new TypeReference<MainEntity>() {
					});
			return mMainEntity;
		} catch (Exception e) {
			return null;
		}		
	}
}
