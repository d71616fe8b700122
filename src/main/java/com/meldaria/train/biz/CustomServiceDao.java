/*
 * Talks to four service endpoints that all return data in the CustomServiceEntity shape: a custom
 * service record, course questions, learn questions and work questions. Three of them take a user
 * guid and a key, while the learn question call takes an id and a count. Every mapper writes its
 * result into the single mCustomServiceEntity field, so the getter returns the result of whichever
 * call last succeeded, whatever endpoint it came from.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CustomServiceEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class CustomServiceDao extends BaseDao {

	private CustomServiceEntity mCustomServiceEntity;

	/**
	 * Passed to HttpUtils on every request. It is fixed at construction, since this class has no
	 * setter for it.
	 */
	private Context mContext;

	public CustomServiceDao(Context context) {
		mContext = context;
	}

	public CustomServiceEntity getmCustomServiceEntity() {
		return mCustomServiceEntity;
	}

	public void setmCustomServiceEntity(CustomServiceEntity mCustomServiceEntity) {
		this.mCustomServiceEntity = mCustomServiceEntity;
	}

	/**
	 * 获取用户专属客服admin
	 * 
	 * @param guid
	 *            用户id
	 * @param key
	 *            获取kay
	 * @return
	 */
	public CustomServiceEntity mapperJson(String guid, String key) {
		try {

			String url = String.format("https://www.training-service.example/group/service/getcustomservicenewimg.aspx?guid=%s&key=%s", guid, key);									
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCustomServiceEntity = mObjectMapper.readValue(json, new TypeReference<CustomServiceEntity>() {
			});
			return mCustomServiceEntity;
		} catch (Exception e) {
			// Each mapper catches every exception and returns null, so callers cannot tell a
			// network failure from a malformed reply.
			return null;
		}
	}

	/**
	 * 获取课程问答列表
	 * 
	 * @param guid
	 * @param key
	 * @return
	 */
	public CustomServiceEntity mapperCourseQuestionJson(String guid, String key) {
		try {

			String url = String.format("https://www.training-service.example/group/service/getcoursequestionnewimg.aspx?guid=%s&key=%s", guid, key);											
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCustomServiceEntity = mObjectMapper.readValue(json, new TypeReference<CustomServiceEntity>() {
			});
			return mCustomServiceEntity;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 获取微课堂列表
	 * 
	 * @param id
	 * @param count
	 * @return
	 */
	public CustomServiceEntity mapperLearnQuestionJson(String id, String count) {
		try {
			// The parameters here are id and count rather than guid and key, the same shape as the
			// comment list endpoints.
			String url = String.format("https://www.training-service.example/group/service/getlearnquestion.aspx?id=%s&count=%s", id, count);																			
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCustomServiceEntity = mObjectMapper.readValue(json, new TypeReference<CustomServiceEntity>() {
			});
			return mCustomServiceEntity;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 获取问答
	 * 
	 * @param guid
	 * @param key
	 * @return
	 */
	public CustomServiceEntity mapperWorkQuestionJson(String guid, String key) {
		try {
			String url = String.format("https://www.training-service.example/group/service/getworkquestion.aspx?guid=%s&key=%s", guid, key);											
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCustomServiceEntity = mObjectMapper.readValue(json, new TypeReference<CustomServiceEntity>() {
			});
			return mCustomServiceEntity;
		} catch (Exception e) {
			return null;
		}
	}

}
