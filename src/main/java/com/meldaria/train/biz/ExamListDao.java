/*
 * Requests the exam paper list for a tag and key, parses the JSON into ExamPaperListEntity and
 * keeps the last successful result for getmExamPaperListEntity.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamPaperListEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ExamListDao extends BaseDao {
	private ExamPaperListEntity mExamPaperListEntity;
	private Context mContext;
	
	public ExamListDao(Context ctx){
		mContext = ctx;
	}

	public ExamPaperListEntity getmExamPaperListEntity() {
		return mExamPaperListEntity;
	}

	public void setmExamPaperListEntity(
			ExamPaperListEntity mExamPaperListEntity) {
		this.mExamPaperListEntity = mExamPaperListEntity;
	}

	public ExamPaperListEntity mapperJson(String tags, String key) {
		try {
			// tags and key go into the query as given, so the caller must encode any reserved
			// characters; a null argument is formatted as the text "null".
			String url = String.format("https://www.learning-service.example/group/service/appgetexamlistwithtag.aspx?tag=%s&key=%s", tags, key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamPaperListEntity = mObjectMapper.readValue(json,
					new TypeReference<ExamPaperListEntity>() {
					});
			return mExamPaperListEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
