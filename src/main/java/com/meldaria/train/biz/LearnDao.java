/*
 * Fetches learning data for a key and parses the JSON into LearnEntrity, caching it in a public
 * field that callers may read directly or through the getter.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.LearnEntrity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class LearnDao extends BaseDao {
	public LearnEntrity mLearnEntrity;
	private Context mContext;
	
	public LearnDao(Context ctx){
		mContext = ctx;
	}
	
	public LearnEntrity getmLearnEntrity() {
		return mLearnEntrity;
	}

	public void setmLearnEntrity(LearnEntrity mLearnEntrity) {
		this.mLearnEntrity = mLearnEntrity;
	}

	public LearnEntrity mapperJson(String key) {
		try {
			// The key argument is sent under the query name useguid.
			String url = String.format("https://www.learning-service.example/group/service/learn.aspx?useguid=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mLearnEntrity = mObjectMapper.readValue(json,
					new TypeReference<LearnEntrity>() {
					});
			return mLearnEntrity;
		} catch (Exception e) {
			// Any exception returns null and leaves mLearnEntrity unchanged.
			return null;
		}
	}

}
