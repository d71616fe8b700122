/*
 * Requests a WebEntity by key and parses the JSON text with the inherited mObjectMapper. The
 * result is stored in mWebEntity, which callers can read or replace through its accessors.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.WebEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class LearnWebDao extends BaseDao{

	private Context mContext;
	public LearnWebDao(Context context)
	{
		mContext = context;
	}
	
	WebEntity mWebEntity;
	public WebEntity getmWebEntity() {
		return mWebEntity;
	}

	public void setmWebEntity(WebEntity mWebEntity) {
		this.mWebEntity = mWebEntity;
	}

	public WebEntity mapperJson(String key)
	{
		String url;
		try {
			url = String.format("https://www.train-service.example/group/service/learnweb.aspx?key=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			// Any exception while formatting, fetching or parsing is caught below, so the method
			// returns null and mWebEntity keeps its previous value.
			mWebEntity = mObjectMapper.readValue(json,
					new TypeReference<WebEntity>() {
					});
			return mWebEntity;
		} catch (Exception e) {
			return null;
		}		
	}
}
