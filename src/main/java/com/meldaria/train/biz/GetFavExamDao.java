/*
 * Loads an exam list for a key and type, parses it into ExamListEntity and caches the result for
 * getmExamListEntity; the setter can replace it.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamListEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class GetFavExamDao extends BaseDao {
	ExamListEntity mExamListEntity;
	private Context mContext;
	
	public GetFavExamDao(Context ctx){
		mContext = ctx;
	}

	public ExamListEntity getmExamListEntity() {
		return mExamListEntity;
	}

	public void setmExamListEntity(ExamListEntity mExamListEntity) {
		this.mExamListEntity = mExamListEntity;
	}

	public ExamListEntity mapperJson(String key, String type) {
		try {
			// key and type are inserted unencoded, in that order.
			String url = String.format("https://www.learning-service.example/group/service/getfavexam.aspx?key=%s&type=%s", key, type);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamListEntity = mObjectMapper.readValue(json,
					new TypeReference<ExamListEntity>() {
					});
			return mExamListEntity;
		} catch (Exception e) {
			// On any exception the previously cached list stays, and null is returned.
			return null;
		}
	}

}
