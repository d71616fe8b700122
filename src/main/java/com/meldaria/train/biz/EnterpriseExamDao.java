/*
 * Fetches an enterprise's exam paper list by key, maps the JSON reply into an EnterpriseExamEntity
 * and caches the last successful result. Errors of any kind are printed and turned into a null
 * return.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.EnterpriseExamEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class EnterpriseExamDao extends BaseDao {

	private EnterpriseExamEntity mEnterpriseExamEntity;

	private Context mContext;

	public EnterpriseExamDao(Context context) {
		mContext = context;
	}

	public EnterpriseExamEntity getmEnterpriseExamEntity() {
		return mEnterpriseExamEntity;
	}

	public void setmEnterpriseExamEntity(EnterpriseExamEntity mEnterpriseExamEntity) {
		this.mEnterpriseExamEntity = mEnterpriseExamEntity;
	}

	/**
	 * 获取企业试卷列表
	 * 
	 * @param key
	 *            企业id
	 * @return
	 */
	public EnterpriseExamEntity mapperJson(String key) {
		try {
			String url = String.format("https://www.training-service.example/group/service/GetNcreExam.aspx?key=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			// If the reply cannot be read as an EnterpriseExamEntity, readValue throws before the
			// assignment, so the field keeps its previous value.
			mEnterpriseExamEntity = mObjectMapper.readValue(json, new TypeReference<EnterpriseExamEntity>() {
			});
			return mEnterpriseExamEntity;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// All four catches print the trace the same way, so whatever failed, the caller only sees
		// null.
		return null;
	}
}
