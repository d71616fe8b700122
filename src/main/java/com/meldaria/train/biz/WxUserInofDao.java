/*
 * Calls WeChat's user-info endpoint with an access token and open id, and hands back the response
 * text unparsed.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.WxUserInfoEntity;
import com.meldaria.train.https.HttpUtils;

public class WxUserInofDao extends BaseDao {
	private Context mContext;
	/**
	 * mapperJson never writes this field; only the setter changes it.
	 */
	public WxUserInfoEntity mWxUserInfoEntity;

	public WxUserInofDao(Context context) {
		super();
		this.mContext = context;
	}

	public WxUserInfoEntity getmWxUserInfoEntity() {
		return mWxUserInfoEntity;
	}

	public void setmWxUserInfoEntity(WxUserInfoEntity mWxUserInfoEntity) {
		this.mWxUserInfoEntity = mWxUserInfoEntity;
	}

	// Returns the raw JSON response of the WeChat user info request.
	public String mapperJson(String accessToken, String openId) {
		try {
			// The token and open id are placed into the query unencoded, in that order.
			String formatString = String.format(
					"https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
					accessToken, openId);

			// Any exception from the request is swallowed, so a null result signals failure rather
			// than an empty reply.
			return HttpUtils.getByHttpClient(mContext,
					formatString);
		} catch (Exception e) {
			return null;
		}
	}
}
