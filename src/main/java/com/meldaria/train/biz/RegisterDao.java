/*
 * Registers a new account by sending a username and password to a remote service. The JSON reply
 * is parsed into a RegisterEntity, which is returned and kept in the public mRegisterEntity field.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.RegisterEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

import java.net.URLEncoder;

public class RegisterDao extends BaseDao{

	private Context mContext;

	public RegisterDao(Context mContext) {
		this.mContext = mContext;
	}

	public RegisterEntity mRegisterEntity;

	public RegisterEntity getmRegisterEntity() {
		return mRegisterEntity;
	}

	public void setmRegisterEntity(RegisterEntity mRegisterEntity) {
		this.mRegisterEntity = mRegisterEntity;
	}
	
	public RegisterEntity mapperJson(String username,String password)
	{
		String url;
		try {
			// Both values are URL-encoded as UTF-8, so "x y" is sent as "x+y". A null value makes
			// encode throw, and the catch returns null.
			url = String.format("https://www.train-service.example/group/service/appregisternew.aspx?usename=%s&password=%s",URLEncoder.encode(username, "UTF-8"),URLEncoder.encode(password, "UTF-8"));
			String json = HttpUtils.getByHttpClient(mContext, url);
			// mRegisterEntity is replaced only when this parse succeeds.
			mRegisterEntity = mObjectMapper.readValue(json,
					new TypeReference<RegisterEntity>() {
					});
			return mRegisterEntity;
		} catch (Exception e) {
			return null;
		}		
	}
	
}
