/*
 * Wraps two remote reads: one fetches a single SealEntity by key, the other a SealListEntity by
 * key and count. Each parses its JSON reply with the inherited mObjectMapper and caches it in its
 * own field, so the two results never overwrite each other.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.SealEntity;
import com.meldaria.train.entity.SealListEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class SealDao extends BaseDao {

	private Context mContext;

	public SealDao(Context mContext) {
		this.mContext = mContext;
	}

	private SealListEntity mSealListEntity;

	public SealListEntity getmSealListEntity() {
		return mSealListEntity;
	}

	public void setmSealListEntity(SealListEntity mSealListEntity) {
		this.mSealListEntity = mSealListEntity;
	}

	private SealEntity mSealEntity;

	public SealEntity getmSealEntity() {
		return mSealEntity;
	}

	public void setmSealEntity(SealEntity mSealEntity) {
		this.mSealEntity = mSealEntity;
	}

	public SealEntity mapperJson(String key) {
		String url;
		try {
			url = String.format("https://www.train-service.example/group/service/appgetseal.aspx?key=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mSealEntity = mObjectMapper.readValue(json,
					new TypeReference<SealEntity>() {
					});
			// Any exception returns null instead, and mSealEntity keeps its earlier value.
			return mSealEntity;
		} catch (Exception e) {
			return null;
		}
	}

	public SealListEntity mapperSealListJson(String key, String count) {
		String url;
		try {
			// count is a string inserted as given; for example, key "k" and count "10" give
			// key=k&count=10.
			url = String.format("https://www.train-service.example/group/service/appgetseallist.aspx?key=%s&count=%s", key, count);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mSealListEntity = mObjectMapper.readValue(json,
					new TypeReference<SealListEntity>() {
					});
			// mSealListEntity is set only when parsing succeeds; otherwise the catch returns null.
			return mSealListEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
