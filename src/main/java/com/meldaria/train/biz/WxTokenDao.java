/*
 * Exchanges an OAuth2 authorization code at WeChat's access-token endpoint, passing app id,
 * secret, code and grant type. The JSON reply is parsed into a WxTokenEntity, which is cached in a
 * public field and returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.WxTokenEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class WxTokenDao extends BaseDao {
	private Context mContext;
	public WxTokenEntity mWxTokenEntity;

	public WxTokenDao(Context context) {
		super();
		this.mContext = context;
	}

	public WxTokenEntity getmWxTokenEntity() {
		return mWxTokenEntity;
	}

	public void setmWxTokenEntity(WxTokenEntity mWxTokenEntity) {
		this.mWxTokenEntity = mWxTokenEntity;
	}

	public WxTokenEntity mapperJson(final String appId, final String secret,
			final String authorizationCode, final String grantType) {
		try {
			// The four values are inserted verbatim in the order appid, secret, code and
			// grant_type. Swapping arguments would send them under the wrong names.
			String formatString = String.format(
					"https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=%s",
					appId, secret, authorizationCode, grantType);
			String httpString = HttpUtils.getByHttpClient(mContext,
					formatString);
			TypeReference<WxTokenEntity> Jacksontype = new TypeReference<WxTokenEntity>() {
			};
			// On a network or parse exception this line is skipped, null comes back and the last
			// token entity remains cached.
			mWxTokenEntity = mObjectMapper.readValue(
					httpString, Jacksontype);
			return mWxTokenEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
