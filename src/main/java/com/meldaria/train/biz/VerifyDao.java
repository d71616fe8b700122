/*
 * Asks the service for a group order for two identifiers and a price, with pay type and buy both
 * fixed to "0". It parses the reply as a VerifyOrderJson wrapper, keeps only its response part in
 * mVerifyOrderEntity and returns that.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.VerifyOrderEntity;
import com.meldaria.train.entity.VerifyOrderJson;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class VerifyDao extends BaseDao {
	private Context mContext;
	VerifyOrderEntity mVerifyOrderEntity;

	public VerifyDao(Context context) {
		super();
		this.mContext = context;
	}

	public VerifyOrderEntity getmVerifyOrderEntity() {
		return mVerifyOrderEntity;
	}

	public void setmVerifyOrderEntity(VerifyOrderEntity mVerifyOrderEntity) {
		this.mVerifyOrderEntity = mVerifyOrderEntity;
	}

	public VerifyOrderEntity mapperJson(String sucls, String uesss,
			String price) {
		try {
			// Both flags are constants, so callers can vary only the two identifiers and the
			// price. For example, price 9.9 yields the query parts paytype=0&price=9.9&buy=0.
			String payType = "0";
			String buy = "0";
			String uri = String.format(
					"https://www.train-host.example/group/service/getgrouporderv8.aspx?uuid=%s&useguid=%s&paytype=%s&price=%s&buy=%s",
					sucls, uesss, payType, price, buy);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<VerifyOrderJson> Jacksontype = new TypeReference<VerifyOrderJson>() {
			};
			VerifyOrderJson json = (VerifyOrderJson) mObjectMapper.readValue(
					httpString, Jacksontype);
			// The entity sits inside the wrapper rather than at the top level of the JSON. A null
			// wrapper would make this call throw, and the catch below turns that into a null
			// result.
			mVerifyOrderEntity = json.getResponse();
			return mVerifyOrderEntity;
		} catch (Exception e) {
			return null;
		}
	}

}
