/*
 * Loads the home page data for a key, unwraps it from a HomeJson envelope and caches the inner
 * HomeResponseEntity. The getter returns that entity, and the setter can replace it.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.HomeJson;
import com.meldaria.train.entity.HomeResponseEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class HomeDao extends BaseDao {
	private HomeResponseEntity mHomeResponseEntity;
	private Context mContext;

	public HomeDao(Context ctx) {
		mContext = ctx;
	}

	public HomeResponseEntity getmHomeResponseEntity() {
		return mHomeResponseEntity;
	}

	public void setmHomeResponseEntity(HomeResponseEntity mHomeResponseEntity) {
		this.mHomeResponseEntity = mHomeResponseEntity;
	}

	public HomeResponseEntity mapperJson(String key) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/apphomenew.aspx?key=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			HomeJson temp = mObjectMapper.readValue(json,
					new TypeReference<HomeJson>() {
					});
			// Stores only the response part; if readValue yields null, the call throws and the
			// method returns null without touching the cache.
			mHomeResponseEntity = temp.getResponse();
			return mHomeResponseEntity;
		} catch (Exception e) {
			return null;
		}
	}

}
