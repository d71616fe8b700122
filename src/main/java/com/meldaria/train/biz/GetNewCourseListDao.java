/*
 * Fetches a course list for a useguid, parses the JSON into NewCourseListJson and returns it, or
 * returns null if anything throws. The last successful result stays in the private field.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.NewCourseListJson;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class GetNewCourseListDao extends BaseDao {
	private NewCourseListJson mNewCourseListJson;
	private Context mContext;
	
	public GetNewCourseListDao(Context ctx){
		mContext = ctx;
	}
	
	public NewCourseListJson mapperJson(String useguid) {
		try {
			// The useguid argument is sent under the query name useid.
			String url = String.format("https://www.learning-service.example/group/service/getpracticecourse.aspx?useid=%s", useguid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mNewCourseListJson = mObjectMapper.readValue(json,
					new TypeReference<NewCourseListJson>() {
					});
			return mNewCourseListJson;
		} catch (Exception e) {
			return null;
		}
	}
}
