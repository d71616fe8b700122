/*
 * Requests Examjd data for an id and a paper guid from two endpoints and parses each reply into
 * ExamjdEntity, overwriting one cached field. mapperJson returns null silently on failure, while
 * mapperExamTestJson prints the stack trace before returning null.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamjdEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class JdExamDao extends BaseDao {
	private Context mContext;
	private ExamjdEntity mExamjdEntity;

	public JdExamDao(Context ctx) {
		mContext = ctx;
	}

	public ExamjdEntity getmExamjdEntity() {
		return mExamjdEntity;
	}

	public void setmExamjdEntity(ExamjdEntity mExamjdEntity) {
		this.mExamjdEntity = mExamjdEntity;
	}

	public ExamjdEntity mapperJson(String id, String paperGuid) {
		try {
			// id and paperGuid go into the query unencoded; a null argument becomes the text
			// "null".
			String url = String.format("https://www.learning-service.example/group/service/appgetexamjdinfo.aspx?id=%s&paperguid=%s",
					id, paperGuid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamjdEntity = mObjectMapper.readValue(json,
					new TypeReference<ExamjdEntity>() {
					});
			return mExamjdEntity;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Takes the same parameters as mapperJson but uses a different endpoint; a caller reading
	 * getmExamjdEntity sees whichever of the two last succeeded.
	 */
	public ExamjdEntity mapperExamTestJson(String id, String paperGuid) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/appgetexamjd.aspx?id=%s&paperguid=%s", id,
					paperGuid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamjdEntity = mObjectMapper.readValue(json,
					new TypeReference<ExamjdEntity>() {
					});
			return mExamjdEntity;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after one of the four catch blocks has printed the trace.
		return null;
	}
}
