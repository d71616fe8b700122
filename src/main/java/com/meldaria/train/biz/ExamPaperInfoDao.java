/*
 * Loads exam paper info for an id, type and key, parses the reply into ExamInfoListEntity and
 * caches it; the getter returns the last value that mapperJson stored or the setter set.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamInfoListEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ExamPaperInfoDao extends BaseDao {
	private Context mContext;
	private ExamInfoListEntity mExamInfoListEntity;

	public ExamPaperInfoDao(Context ctx) {
		mContext = ctx;
	}

	public ExamInfoListEntity getmExamInfoListEntity() {
		return mExamInfoListEntity;
	}

	public void setmExamInfoListEntity(
			ExamInfoListEntity mExamInfoListEntity) {
		this.mExamInfoListEntity = mExamInfoListEntity;
	}

	public ExamInfoListEntity mapperJson(String id, String type, String key) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/appgetexaminfo.aspx?id=%s&type=%s&key=%s", id, type,
					key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamInfoListEntity = mObjectMapper.readValue(json,
					new TypeReference<ExamInfoListEntity>() {
					});
			return mExamInfoListEntity;
		} catch (Exception e) {
			// Returns null on any exception, so callers must check for null before using the
			// result; the cached field keeps its earlier value.
			return null;
		}
	}
}
