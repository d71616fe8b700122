/*
 * Fetches cash-pay list data for a key and a count value. It maps the JSON reply into a
 * CashPayEntity, which is cached and returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CashPayEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class CashPayListDao extends BaseDao {
	private Context mContext;

	private CashPayEntity mCashPayEntity;

	public CashPayEntity getmCashPayEntity() {
		return mCashPayEntity;
	}

	public void setmCashPayEntity(CashPayEntity mCashPayEntity) {
		this.mCashPayEntity = mCashPayEntity;
	}

	public CashPayListDao(Context context) {
		this.mContext = context;
	}

	public CashPayEntity mapperSealListJson(String id, String count) {
		try {
			// count is passed as a String and inserted unencoded, so the caller formats the
			// number.
			String mUrl = String
					.format("https://www.trainingapp.example/group/service/appgetcashpaylist.aspx?key=%s&count=%s",
							id, count);
			String json = HttpUtils.getByHttpClient(mContext, mUrl);
			mCashPayEntity = mObjectMapper.readValue(json, new TypeReference<CashPayEntity>() {
			});
			return mCashPayEntity;
		} catch (Exception e) {
		}
		// Reached after any exception; the cached entity then keeps its previous value.
		return null;
	}

}
