package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamUnitEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ExamUnitDao extends BaseDao {
	public ExamUnitEntity mExamUnitEntity;
	private Context mContext;

	public ExamUnitDao(Context ctx) {
		mContext = ctx;
	}

	/**
	 * guid is sent as the id value. Any exception returns null, and the public mExamUnitEntity
	 * keeps its last successful result.
	 */
	public ExamUnitEntity mapperJson(String key, String guid) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/appgetexamunit.aspx?key=%s&id=%s", key, guid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamUnitEntity = mObjectMapper.readValue(json,
					new TypeReference<ExamUnitEntity>() {
					});
			return mExamUnitEntity;
		} catch (Exception e) {
			return null;
		}
	}

}
