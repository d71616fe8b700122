/*
 * Loads one user's profile by id from the service and maps the JSON reply into a BaseUserEntity,
 * which is returned and cached in the public field.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.BaseUserEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class BaseUserDao extends BaseDao {

	public BaseUserEntity mBaseUserEntity;

	public BaseUserEntity getmBaseUserEntity() {
		return mBaseUserEntity;
	}

	public void setmBaseUserEntity(BaseUserEntity mBaseUserEntity) {
		this.mBaseUserEntity = mBaseUserEntity;
	}

	private Context mContext;

	public BaseUserDao(Context mContext) {
		this.mContext = mContext;
	}

	public BaseUserEntity mapperJson(String id) {
		try {
			String url = String.format(
					"https://www.trainingapp.example/group/service/appgetuserinfo.aspx?id=%s", id);
			String json = HttpUtils.getByHttpClient(mContext, url);
			// Any failure, from the request or the parse, is swallowed and returns null, leaving
			// the cached entity unchanged.
			mBaseUserEntity = mObjectMapper.readValue(json, new TypeReference<BaseUserEntity>() {
			});
			return mBaseUserEntity;
		} catch (Exception e) {
		}

		return null;
	}
}
