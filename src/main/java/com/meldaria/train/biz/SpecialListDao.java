/*
 * Requests a SpecialListEntity by key from a remote service and parses the JSON reply with the
 * inherited mObjectMapper. The result is cached in mSpecialListEntity, which callers may read or
 * overwrite through the accessors.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.SpecialListEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class SpecialListDao extends BaseDao{

	private Context mContext;
	
	public SpecialListDao(Context contex)
	{
		this.mContext = contex;
	}
	
	private SpecialListEntity mSpecialListEntity;
	
	/**
	 * @return the mSpecialListEntity
	 */
	public SpecialListEntity getmSpecialListEntity() {
		return mSpecialListEntity;
	}

	/**
	 * @param mSpecialListEntity the mSpecialListEntity to set
	 */
	public void setmSpecialListEntity(SpecialListEntity mSpecialListEntity) {
		this.mSpecialListEntity = mSpecialListEntity;
	}

	public SpecialListEntity mapperJson(String key)
	{
		String url;
		try {
			// key is the only query value, and a null key is written as the text null by
			// String.format.
			url = String.format("https://www.train-service.example/group/service/appgetspeciallist.aspx?key=%s",  key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			// The cache is replaced only if readValue returns without throwing. Any exception in
			// this block makes the method return null.
			mSpecialListEntity = mObjectMapper.readValue(
					json, new TypeReference<SpecialListEntity>() {
					});
			return mSpecialListEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
