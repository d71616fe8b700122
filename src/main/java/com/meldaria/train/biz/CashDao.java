/*
 * Fetches cash information for a guid, sent as the key parameter. It maps the JSON reply into a
 * CashEntity, which is returned and cached in the public field.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CashEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class CashDao extends BaseDao {

	public CashEntity mCashEntity;

	public CashEntity getmCashEntity() {
		return mCashEntity;
	}

	public void setmCashEntity(CashEntity mCashEntity) {
		this.mCashEntity = mCashEntity;
	}

	private Context mContext;

	public CashDao(Context context) {
		this.mContext = context;
	}

	public CashEntity mapperJson(String guid) {
		try {

			String mUrl = String.format(
					"https://www.trainingapp.example/group/service/appgetcashinfo.aspx?key=%s", guid);
			String json = HttpUtils.getByHttpClient(mContext, mUrl);

			// A failed request or parse is swallowed: the method returns null and the field keeps
			// its earlier value.
			mCashEntity = mObjectMapper.readValue(json, new TypeReference<CashEntity>() {
			});
			return mCashEntity;
		} catch (Exception e) {
		}

		return null;
	}
}
