/*
 * Fetches exam test data from two GET endpoints and parses both replies into ExamInfoListEntity,
 * storing the last successful result in one shared field. mapperJson prints the stack trace of
 * each failure, while mapperExamPaperJson returns null silently, so whichever method last
 * succeeded decides what the getter returns.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamInfoListEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class GetExamTestDao extends BaseDao {
	private Context mContext;
	private ExamInfoListEntity mExamInfoListEntity;

	public GetExamTestDao(Context ctx) {
		mContext = ctx;
	}

	public ExamInfoListEntity getmExamInfoListEntity() {
		return mExamInfoListEntity;
	}

	public void setmExamInfoListEntity(ExamInfoListEntity mExamInfoListEntity) {
		this.mExamInfoListEntity = mExamInfoListEntity;
	}

	/**
	 * key is sent as the useguid value and id as guid, so the argument order differs from the
	 * query order.
	 */
	public ExamInfoListEntity mapperJson(String key, String type, String id,
			String courseGuid) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/getexamtest.aspx?useguid=%s&type=%s&guid=%s&courseguid=%s", key, type,
					id, courseGuid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamInfoListEntity = mObjectMapper.readValue(json,
					new TypeReference<ExamInfoListEntity>() {
					});
			return mExamInfoListEntity;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after a caught exception; all four handlers print the trace and fall
		// through to here.
		return null;
	}
	
	/**
	 * Sends the same query as ExamPaperInfoDao.mapperJson, with id, type and key in that order,
	 * but overwrites this class's cached field.
	 */
	public ExamInfoListEntity mapperExamPaperJson(String id, String type,
			String key) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/appgetexaminfo.aspx?id=%s&type=%s&key=%s", id, type,
					key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamInfoListEntity = mObjectMapper.readValue(json,
					new TypeReference<ExamInfoListEntity>() {
					});
			return mExamInfoListEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
