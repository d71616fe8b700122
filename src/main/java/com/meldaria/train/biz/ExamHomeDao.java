/*
 * Fetches exam home data for an id, maps the JSON reply into an ExamHomeEntity and caches the last
 * successful result in a public field that a getter and setter also expose.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamHomeEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ExamHomeDao extends BaseDao {

	public ExamHomeEntity mExamHomeEntity;

	private Context mContext;

	public ExamHomeDao(Context context) {
		mContext = context;
	}

	public ExamHomeEntity getmExamHomeEntity() {
		return mExamHomeEntity;
	}

	public void setmExamHomeEntity(ExamHomeEntity mExamHomeEntity) {
		this.mExamHomeEntity = mExamHomeEntity;
	}

	/**
	 * 获取分类课程
	 * 
	 * @param id
	 *            课程id
	 * @return
	 */
	public ExamHomeEntity mapperJson(String id) {
		try {
			String url = String.format("https://www.training-service.example/group/service/appgetexamhome.aspx?id=%s", id);
			String json = HttpUtils.getByHttpClient(mContext, url);
			// The field is assigned only once parsing succeeds. On any exception the method
			// returns null and the field keeps its old value.
			mExamHomeEntity = mObjectMapper.readValue(json, new TypeReference<ExamHomeEntity>() {
			});
			return mExamHomeEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
