/*
 * Fetches exam information for a user and key from the training service and maps the JSON reply
 * into an ExamInfoEntity, keeping the last successful result for the getter and setter.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ExamInfoEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class EnGetExamInfoDao extends BaseDao {

	private ExamInfoEntity mExamInfoEntity;

	private Context mContext;

	public EnGetExamInfoDao(Context context) {
		mContext = context;
	}

	public ExamInfoEntity getmExamInfoEntity() {
		return mExamInfoEntity;
	}

	public void setmExamInfoEntity(ExamInfoEntity mExamInfoEntity) {
		this.mExamInfoEntity = mExamInfoEntity;
	}

	/**
	 * @param guid
	 *            用户id
	 * @param key
	 *            获取key
	 */
	public ExamInfoEntity mapperJson(String guid, String key) {
		try {
			// Both arguments are inserted unencoded. With guid u1 and key k9 the request is
			// engetexaminfo.aspx?guid=u1&key=k9.
			String url = String.format("https://www.training-service.example/group/service/engetexaminfo.aspx?guid=%s&key=%s", guid, key);									
			String json = HttpUtils.getByHttpClient(mContext, url);
			mExamInfoEntity = mObjectMapper.readValue(json, new TypeReference<ExamInfoEntity>() {
			});
			return mExamInfoEntity;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after one of the catches prints its trace. The cached field still holds the
		// result of the last successful call.
		return null;
	}

}
