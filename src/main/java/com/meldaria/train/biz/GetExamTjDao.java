/*
 * Fetches data for a key, parses the JSON into ExamTjEntity and keeps it in a package-visible
 * field, which has no getter here.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamTjEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class GetExamTjDao extends BaseDao {
	ExamTjEntity mExamTjEntity;
	private Context mContext;
	
	public GetExamTjDao(Context ctx){
		mContext = ctx;
	}
	
	public ExamTjEntity mapperJson(String key) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/getexamtj.aspx?key=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamTjEntity = mObjectMapper.readValue(json,
					new TypeReference<ExamTjEntity>() {
					});
			return mExamTjEntity;
		} catch (Exception e) {
			// Null means the request or the parse failed, and the field then keeps its previous
			// value.
			return null;
		}
	}
}
