/*
 * Fetches the item list of one enterprise exam for a user, maps the JSON reply into an
 * ExamListEntity and caches the last successful result for the getter and setter.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamListEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class EnterpriseExamItemListDao extends BaseDao {

	private ExamListEntity mExamListEntity;

	private Context mContext;

	public EnterpriseExamItemListDao(Context context) {
		mContext = context;
	}

	public ExamListEntity getmExamListEntity() {
		return mExamListEntity;
	}

	public void setmExamListEntity(ExamListEntity mExamListEntity) {
		this.mExamListEntity = mExamListEntity;
	}

	/**
	 * 这只 试卷列表
	 * 
	 * @param key
	 *            试卷ID
	 * @param guid
	 *            用户id
	 * @return
	 */
	public ExamListEntity mapperJson(String key, String guid) {
		try {
			// The key comes before the guid both in the parameters and in the query, so key=P and
			// guid=U give ?key=P&guid=U.
			String url = String.format("https://www.training-service.example/group/service/getenterpriseexamitemlist.aspx?key=%s&guid=%s", key, guid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamListEntity = mObjectMapper.readValue(json, new TypeReference<ExamListEntity>() {
			});
			return mExamListEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
