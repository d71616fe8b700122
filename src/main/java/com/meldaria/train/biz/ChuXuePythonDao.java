/*
 * Loads a LearnCourse from one of two service endpoints, a Python one or a Java one, both keyed by
 * the same key parameter. Both mappers write into the one mLearnCourse field, so the getter
 * returns whichever call last succeeded.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.LearnCourse;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ChuXuePythonDao extends BaseDao {
	/**
	 * The field is public as well as exposed by the getter and setter, so outside code can read or
	 * replace it directly.
	 */
	public LearnCourse mLearnCourse;
	private Context mContext;

	public ChuXuePythonDao(Context context) {
		mContext = context;
	}

	public LearnCourse getmLearnCourse() {
		return mLearnCourse;
	}

	public void setmLearnCourse(LearnCourse mLearnCourse) {
		this.mLearnCourse = mLearnCourse;
	}

	public LearnCourse mapperJson(String key) {
		try {

			String url = String.format("https://www.training-service.example/group/service/getpython.aspx?key=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mLearnCourse = mObjectMapper.readValue(json, new TypeReference<LearnCourse>() {
			});
			return mLearnCourse;
		} catch (Exception e) {
			return null;
		}
	}
	
	public LearnCourse mapperJavaJson(String key){
		try {

			String url = String.format("https://www.training-service.example/group/service/getjava.aspx?key=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			// Same flow as mapperJson with only the endpoint changed. Any exception returns null
			// and leaves the previous value in mLearnCourse.
			mLearnCourse = mObjectMapper.readValue(json, new TypeReference<LearnCourse>() {
			});
			return mLearnCourse;
		} catch (Exception e) {
			return null;
		}
	}
}
