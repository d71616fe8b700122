/*
 * Fetches a user's wrong-answer exam list and maps the JSON reply into an ErrorExamListEntity kept
 * in a cached field. Only a getter exposes that field, and the setter replaces the Context used
 * for later fetches.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ErrorExamListEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ErrorExamListDao extends BaseDao{

	
	
	private ErrorExamListEntity mErrorExamListEntity;

	private Context mContext;
	
	public ErrorExamListDao(Context context){
		mContext = context;
	}

	public ErrorExamListEntity getmErrorExamListEntity() {
		return mErrorExamListEntity;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * 获取错题列表
	 * @param guid 用户ID
	 * @param key 课程ID
	 * @param importValue 导入类型 1.课程 2.试卷
	 * @return
	 */
	public ErrorExamListEntity mapperJson(String guid, String key, String importValue) {
		try {
			
			// importValue is sent under the query name import. Per the parameter doc, 1 selects
			// courses and 2 papers, and no other value is checked here.
			String url = String.format("https://www.training-service.example/group/service/appgetwrongexamlist.aspx?guid=%s&key=%s&import=%s", guid, key, importValue);						
			String json = HttpUtils.getByHttpClient(mContext, url);									
			mErrorExamListEntity = mObjectMapper.readValue(json, new TypeReference<ErrorExamListEntity>() {
			});

			return mErrorExamListEntity;
		} catch (Exception e) {
			return null;
		}
	}
	
}
