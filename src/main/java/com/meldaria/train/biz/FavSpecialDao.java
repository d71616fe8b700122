/*
 * Fetches FavSpecial data for a key and type and unwraps it: the JSON is read as a
 * BuyNewCourseJson envelope, and only its response part is returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.BuyNewCourseEntity;
import com.meldaria.train.entity.BuyNewCourseJson;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class FavSpecialDao extends BaseDao {
	private BuyNewCourseEntity mBuyNewCourseEntity;
	private Context mContext;
	
	public FavSpecialDao(Context ctx){
		mContext = ctx;
	}

	public BuyNewCourseEntity getmBuyNewCourseEntity() {
		return mBuyNewCourseEntity;
	}

	public void setmBuyNewCourseEntity(BuyNewCourseEntity mBuyNewCourseEntity) {
		this.mBuyNewCourseEntity = mBuyNewCourseEntity;
	}

	public BuyNewCourseEntity mapperJson(String key, String type) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/getfavspecial.aspx?key=%s&type=%s", key, type);
			String json = HttpUtils.getByHttpClient(mContext, url);
			BuyNewCourseJson temp = mObjectMapper.readValue(json,
					new TypeReference<BuyNewCourseJson>() {
					});
			// The result is whatever getResponse gives; if readValue yields null, this call throws
			// and the catch below returns null instead.
			return temp.getResponse();
		} catch (Exception e) {
			return null;
		}
	}
}
