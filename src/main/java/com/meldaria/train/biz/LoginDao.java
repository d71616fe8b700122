/*
 * Sends a username and password to the login service and maps the JSON reply onto a LoginEntity.
 * The entity is returned and also kept in the public mLoginEntity field.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.LoginEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

import java.net.URLEncoder;

public class LoginDao extends BaseDao{

	private Context mContext;

	public LoginDao(Context mContext) {
		this.mContext = mContext;
	}

	public LoginEntity mLoginEntity;

	public LoginEntity getmLoginEntity() {
		return mLoginEntity;
	}

	public void setmLoginEntity(LoginEntity mLoginEntity) {
		this.mLoginEntity = mLoginEntity;
	}
	
	public LoginEntity mapperJson(String username,String password)
	{
		String url;
		try {
			// Both values are URL-encoded as UTF-8 first, so "a b&c" becomes "a+b%26c". A null
			// username or password makes encode throw, and the method returns null.
			url = String.format("https://www.train-service.example/group/service/loginnew.aspx?usename=%s&password=%s",URLEncoder.encode(username, "UTF-8"),URLEncoder.encode(password, "UTF-8"));
			String json = HttpUtils.getByHttpClient(mContext, url);
			// mLoginEntity changes only when parsing succeeds, and every failure ends in the null
			// return.
			mLoginEntity = mObjectMapper.readValue(json,
					new TypeReference<LoginEntity>() {
					});
			return mLoginEntity;
		} catch (Exception e) {
			return null;
		}		
	}
}
