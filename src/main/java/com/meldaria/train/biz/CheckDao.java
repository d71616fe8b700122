/*
 * Requests a check record for a user and course pair from the training service and maps the JSON
 * reply into a CheckEntity. The last successful result is cached in a field that the getter and
 * setter expose.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CheckEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class CheckDao extends BaseDao{

	private CheckEntity mCheckEntity;

	private Context mContext;

	public CheckDao(Context context) {
		mContext = context;
	}

	public CheckEntity getmCheckEntity() {
		return mCheckEntity;
	}

	public void setmCheckEntity(CheckEntity mCheckEntity) {
		this.mCheckEntity = mCheckEntity;
	}

	/**
	 * 
	 * @param guid 用户id
	 * @param vguid 课程id
	 * @param userguid
	 * @return
	 */
	public CheckEntity mapperJson(String guid, String vguid, String userguid) {
		try {

			// String.format places the three ids into the query verbatim, so a null argument is
			// sent as the text null.
			String url = String.format("https://www.training-service.example/group/service/appgetcheck.aspx?guid=%s&vguid=%s&userguid=%s", guid, vguid, userguid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCheckEntity = mObjectMapper.readValue(json, new TypeReference<CheckEntity>() {
			});

			return mCheckEntity;
		} catch (Exception e) {
			return null;
		}
	}

}
