/*
 * Requests the same course-purchase data as BuyCourseDao and parses it into a BuyNewCourseJson
 * envelope. It returns the envelope's response object, and any exception gives null.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.BuyNewCourseEntity;
import com.meldaria.train.entity.BuyNewCourseJson;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class BuyNewCourseDao extends BaseDao {

	private Context mContext;
	/**
	 * mapperJson never assigns this field; it changes only through the setter.
	 */
	private BuyNewCourseEntity mBuyNewCourseEntity;

	public BuyNewCourseEntity getmBuyNewCourseEntity() {
		return mBuyNewCourseEntity;
	}

	public void setmBuyNewCourseEntity(BuyNewCourseEntity mBuyNewCourseEntity) {
		this.mBuyNewCourseEntity = mBuyNewCourseEntity;
	}

	public BuyNewCourseDao(Context context) {
		this.mContext = context;
	}

	public BuyNewCourseEntity mapperJson(String id, String type) {
		try {
			String mUrl = String
					.format("https://www.trainingapp.example/group/service/getnewcoursebuy.aspx?key=%s&type=%s",
							id, type);
			String json = HttpUtils.getByHttpClient(mContext, mUrl);
			BuyNewCourseJson mJson = mObjectMapper.readValue(json,
					new TypeReference<BuyNewCourseJson>() {
					});

			// A body that parses to null makes this call throw, which the catch turns into a null
			// return.
			return mJson.getResponse();
		} catch (Exception e) {
		}

		return null;
	}
}
