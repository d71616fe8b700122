package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CourseInofEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class VideoInfoDao extends BaseDao {
	private Context mContext;
	private CourseInofEntity mCourseInfoEntity;

	public VideoInfoDao(Context context) {
		super();
		this.mContext = context;
	}

	public CourseInofEntity getmCourseInfoEntity() {
		return mCourseInfoEntity;
	}

	public void setmCourseInfoEntity(CourseInofEntity mCourseInfoEntity) {
		this.mCourseInfoEntity = mCourseInfoEntity;
	}

	public CourseInofEntity mapperJson(String videoId, String useguid) {
		try {
			String uri = String.format(
					"https://www.train-host.example/group/service/appgetvideo.aspx?id=%s&useguid=%s",
					videoId, useguid);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<CourseInofEntity> Jacksontype = new TypeReference<CourseInofEntity>() {
			};
			mCourseInfoEntity = (CourseInofEntity) mObjectMapper
					.readValue(httpString, Jacksontype);
			return mCourseInfoEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
