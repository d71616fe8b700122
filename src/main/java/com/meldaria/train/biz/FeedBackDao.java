package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.FeedBackEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

import java.net.URLEncoder;

public class FeedBackDao extends BaseDao {
	public FeedBackEntity mFeedBackEntity;
	private Context mContext;

	public FeedBackDao(Context ctx) {
		mContext = ctx;
	}

	/**
	 * Submits the feedback as GET query values and parses the reply; the caller URL-encodes the
	 * content. A null key or content is sent as the text "null", and any exception returns null.
	 */
	public FeedBackEntity mapperJson(String key, String name, String email,
			String content) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/submentfeedback.aspx?key=%s&name=%s&address=%s&content=%s", key,
					URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(email, "UTF-8"), content);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mFeedBackEntity = mObjectMapper.readValue(json,
					new TypeReference<FeedBackEntity>() {
					});
			return mFeedBackEntity;
		} catch (Exception e) {
			return null;
		}
	}

}
