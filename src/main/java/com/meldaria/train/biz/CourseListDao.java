/*
 * Fetches course lists from two endpoints: one by course id and user id, one by a single key. Both
 * parse into CourseListEntity and overwrite the same cached field, which the getter and setter
 * expose.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CourseListEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class CourseListDao extends BaseDao {


	private CourseListEntity mCourseListEntity;

	private Context mContext;
	
	public CourseListDao(Context context){
		mContext = context;
	}

	public CourseListEntity getmCourseListEntity() {
		return mCourseListEntity;
	}

	public void setmCourseListEntity(CourseListEntity mCourseListEntity) {
		this.mCourseListEntity = mCourseListEntity;
	}

	/**
	 * 获取课程列表
	 * 
	 * @param id
	 *            课程id
	 * @param useguid
	 *            用户id
	 * @return
	 */
	public CourseListEntity mapperJson(String id, String useguid) {
		try {
			String url = String.format("https://www.training-service.example/group/service/getcourselistnew.aspx?id=%s&useguid=%s", id, useguid);			
			String json = HttpUtils.getByHttpClient(mContext, url);
			// The assignment happens only after parsing succeeds, so a failed call returns null
			// yet leaves the getter returning the previous list.
			mCourseListEntity = mObjectMapper.readValue(json, new TypeReference<CourseListEntity>() {
			});

			return mCourseListEntity;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 获取专标课程列表
	 * 
	 * @param key 
	 * @return
	 */
	public CourseListEntity mapperZBJson(String key) {
		try {
			// Unlike mapperJson, no user id is sent, so the key alone selects the list.
			String url = String.format("https://www.training-service.example/group/service/appgetzb.aspx?key=%s", key);										
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCourseListEntity = mObjectMapper.readValue(json, new TypeReference<CourseListEntity>() {
			});

			return mCourseListEntity;
		} catch (Exception e) {
			return null;
		}
	}

}
