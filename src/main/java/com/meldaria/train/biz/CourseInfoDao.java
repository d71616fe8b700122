/*
 * Fetches a course's group information for a course id and user id, maps the JSON reply into a
 * GroupInfoNewEntity and caches the last successful result for the getter.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.GroupInfoNewEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class CourseInfoDao extends BaseDao {

	private GroupInfoNewEntity mCourseInfoEntity;

	private Context mContext;

	public CourseInfoDao(Context context) {
		mContext = context;
	}

	public GroupInfoNewEntity getmCourseInfoEntity() {
		return mCourseInfoEntity;
	}

	public void setmCourseInfoEntity(GroupInfoNewEntity mCourseInfoEntity) {
		this.mCourseInfoEntity = mCourseInfoEntity;
	}

	/**
	 * 获取课程详细信息
	 * 
	 * @param id
	 *            课程id
	 * @param useguid
	 *            用户id
	 * @return
	 */
	public GroupInfoNewEntity mapperJson(String id, String useguid) {
		try {
			String url = String.format("https://www.training-service.example/group/service/appgetgroupinfo.aspx?id=%s&useguid=%s", id, useguid);			
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCourseInfoEntity = mObjectMapper.readValue(json, new TypeReference<GroupInfoNewEntity>() {
			});

			return mCourseInfoEntity;
		} catch (Exception e) {
			// Any failure, network or parse, ends here. The cached field is only overwritten on
			// success, so it may still hold an earlier course.
			return null;
		}
	}

}
