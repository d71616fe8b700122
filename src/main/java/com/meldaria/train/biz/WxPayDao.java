package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.WxPayEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

/**
 * Places a payment order with the service for two identifiers, a pay type and a price, and parses
 * the reply into a WxPayEntity. The entity is cached in a public field that can be read directly
 * or through the getter.
 */
public class WxPayDao extends BaseDao {
	private Context mContext;
	public WxPayEntity mWxPayEntity;

	public WxPayDao(Context context) {
		super();
		this.mContext = context;
	}

	public WxPayEntity getmWxPayEntity() {
		return mWxPayEntity;
	}

	public void setmWxPayEntity(WxPayEntity mWxPayEntity) {
		this.mWxPayEntity = mWxPayEntity;
	}

	public WxPayEntity mapperJson(String sgudi, String ugudi, String type,
			String price) {
		try {
			// Arguments map in order to guid, uguid, paytype and price. They are substituted
			// without encoding, so sgudi s, ugudi u, type 1 and price 5 give
			// guid=s&uguid=u&paytype=1&price=5.
			String uri = String.format(
					"https://www.train-host.example/group/service/appwxorder.aspx?guid=%s&uguid=%s&paytype=%s&price=%s",
					sgudi, ugudi, type, price);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<WxPayEntity> Jacksontype = new TypeReference<WxPayEntity>() {
			};
			// This assignment runs only after parsing succeeds. Any exception returns null while
			// the public field keeps its earlier order.
			mWxPayEntity = (WxPayEntity) mObjectMapper.readValue(httpString,
					Jacksontype);
			return mWxPayEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
