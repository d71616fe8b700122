/*
 * Fetches a ShowSpecialEntity for a guid and key and parses the JSON reply into
 * mShowSpecialEntity. Whatever Context is current when mapperJson runs is the one passed to
 * HttpUtils.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ShowSpecialEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ShowSpecialDao extends BaseDao{
	private Context mContext;

	/**
	 * @return the mContext
	 */
	public Context getmContext() {
		return mContext;
	}

	/**
	 * @param mContext the mContext to set
	 */
	public void setmContext(Context mContext) {
		// Replacing the context affects only later mapperJson calls, since the context is read at
		// request time.
		this.mContext = mContext;
	}

	public ShowSpecialDao(Context context)
	{
		this.mContext = context;
	}
	ShowSpecialEntity mShowSpecialEntity;
	public ShowSpecialEntity mapperJson(String guid,String key)
	{
		String url;
		try {
			// guid comes first, then key, matching the order of the method arguments.
			url = String.format("https://www.train-service.example/group/service/appgetspecialinfo.aspx?guid=%s&key=%s", guid,key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mShowSpecialEntity = mObjectMapper.readValue(json,
					new TypeReference<ShowSpecialEntity>() {
					});
			// This is reached only after a successful parse; any exception returns null and leaves
			// mShowSpecialEntity unchanged.
			return mShowSpecialEntity;
		} catch (Exception e) {
			return null;
		}		
	}
	
}
