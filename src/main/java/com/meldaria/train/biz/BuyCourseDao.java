/*
 * Fetches course-purchase data for a key and type and parses the JSON into a BuyCourseJson
 * envelope. Only the envelope's response object is cached and returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.BuyCourseJson;
import com.meldaria.train.entity.BuycourseResponseEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class BuyCourseDao extends BaseDao {

	private Context mContext;

	private BuycourseResponseEntity mBuycourseResponseEntity;

	public void setmBuycourseResponseEntity(BuycourseResponseEntity mBuycourseResponseEntity) {
		this.mBuycourseResponseEntity = mBuycourseResponseEntity;
	}

	public BuycourseResponseEntity getmBuycourseResponseEntity() {
		return mBuycourseResponseEntity;
	}

	public BuyCourseDao(Context context) {
		this.mContext = context;
	}

	public BuycourseResponseEntity mapperJson(String id, String type) {
		try {
			// Same endpoint and query as BuyNewCourseDao; only the mapped types differ.
			String mUrl = String
					.format("https://www.trainingapp.example/group/service/getnewcoursebuy.aspx?key=%s&type=%s",
							id, type);
			String json = HttpUtils.getByHttpClient(mContext, mUrl);
			BuyCourseJson mJson = mObjectMapper.readValue(json, new TypeReference<BuyCourseJson>() {
			});
			// If the body parses to null, this dereference throws. The catch turns that into a
			// null return without touching the cached field.
			mBuycourseResponseEntity = mJson.getResponse();
			return mBuycourseResponseEntity;
		} catch (Exception e) {
		}

		return null;
	}
}
