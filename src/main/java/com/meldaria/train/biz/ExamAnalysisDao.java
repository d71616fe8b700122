/*
 * Fetches exam analysis data from two endpoints, both keyed by a guid and both parsed into
 * ExamAnalysisEntity. They share one cached field, so the getter returns whichever result last
 * succeeded. They differ in error handling: mapperJson returns null silently, while
 * mapperExamTestJson prints the trace first.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamAnalysisEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class ExamAnalysisDao extends BaseDao {

	private ExamAnalysisEntity mExamAnalysisEntity;

	private Context mContext;

	public ExamAnalysisDao(Context context) {
		mContext = context;
	}

	public ExamAnalysisEntity getmExamAnalysisEntity() {
		return mExamAnalysisEntity;
	}

	public void setmExamAnalysisEntity(ExamAnalysisEntity mExamAnalysisEntity) {
		this.mExamAnalysisEntity = mExamAnalysisEntity;
	}

	/**
	 * 获取考试详细练习数据
	 * 
	 * @param guid
	 *            模拟考试id
	 * @return
	 */
	public ExamAnalysisEntity mapperJson(String guid) {
		try {
			String url = String.format("https://www.training-service.example/group/service/traingetexamanaly.aspx?guid=%s", guid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			// A failure here returns null with nothing logged, so a bad reply looks the same as a
			// network error.
			mExamAnalysisEntity = mObjectMapper.readValue(json, new TypeReference<ExamAnalysisEntity>() {
			});
			return mExamAnalysisEntity;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 获取考试试题分析
	 * 
	 * @param guid
	 * @return
	 */
	public ExamAnalysisEntity mapperExamTestJson(String guid) {
		try {
			String url = String.format("https://www.training-service.example/group/service/appgetexamtestana.aspx?guid=%s", guid);						
			String json = HttpUtils.getByHttpClient(mContext, url);
			// JsonParseException and JsonMappingException are IOException subclasses in Jackson,
			// so they have to be caught before IOException. Each branch prints the trace and falls
			// through to return null.
			mExamAnalysisEntity = mObjectMapper.readValue(json, new TypeReference<ExamAnalysisEntity>() {
			});
			return mExamAnalysisEntity;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
