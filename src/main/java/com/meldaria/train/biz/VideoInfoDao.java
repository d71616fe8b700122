/*
 * Fetches the details for one video on behalf of a user identifier and maps the JSON reply onto a
 * GroupInfoNewEntity. The parsed object is cached in mCourseInfoEntity and also returned, and its
 * accessors let other code read or replace it.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.GroupInfoNewEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class VideoInfoDao extends BaseDao {
	private Context mContext;
	private GroupInfoNewEntity mCourseInfoEntity;

	public VideoInfoDao(Context context) {
		super();
		this.mContext = context;
	}

	public GroupInfoNewEntity getmCourseInfoEntity() {
		return mCourseInfoEntity;
	}

	public void setmCourseInfoEntity(GroupInfoNewEntity mCourseInfoEntity) {
		this.mCourseInfoEntity = mCourseInfoEntity;
	}

	public GroupInfoNewEntity mapperJson(String videoId, String useguid) {
		try {
			// The video id fills the id query value. Passing videoId 12 and useguid u1 produces
			// id=12&useguid=u1, with no URL encoding.
			String uri = String.format(
					"https://www.train-host.example/group/service/appgetvideo.aspx?id=%s&useguid=%s",
					videoId, useguid);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<GroupInfoNewEntity> Jacksontype = new TypeReference<GroupInfoNewEntity>() {
			};
			// The cache is updated only when parsing completes. Any exception returns null and
			// leaves the previous entity untouched.
			mCourseInfoEntity = mObjectMapper
					.readValue(httpString, Jacksontype);
			return mCourseInfoEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
