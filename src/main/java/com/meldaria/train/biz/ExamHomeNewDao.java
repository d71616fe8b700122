/*
 * Fetches the exam home data for a key over HTTP GET and parses the JSON reply into
 * ExamHomeNewEntity with the inherited mObjectMapper. The result is cached in a public field,
 * which the getter and setter also expose.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamHomeNewEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ExamHomeNewDao extends BaseDao {
	public ExamHomeNewEntity mExamHomeNewEntity;
	private Context mContext;

	public ExamHomeNewDao(Context ctx) {
		mContext = ctx;
	}

	public ExamHomeNewEntity getmExamHomeNewEntity() {
		return mExamHomeNewEntity;
	}

	public void setmExamHomeNewEntity(ExamHomeNewEntity mExamHomeNewEntity) {
		this.mExamHomeNewEntity = mExamHomeNewEntity;
	}

	public ExamHomeNewEntity mapperJson(String key) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/appexamhomenew.aspx?key=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamHomeNewEntity = mObjectMapper.readValue(json,
					new TypeReference<ExamHomeNewEntity>() {
					});
			return mExamHomeNewEntity;
		} catch (Exception e) {
			// Any failure in the request or the parse returns null and leaves the cached entity as
			// it was.
			return null;
		}
	}

}
