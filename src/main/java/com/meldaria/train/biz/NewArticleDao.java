/*
 * Fetches a NewArticleEntity for an article id and a group identifier from a remote service. The
 * JSON reply is parsed with the inherited mObjectMapper and cached in mNewArticleEntity.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.NewArticleEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class NewArticleDao extends BaseDao {

	private Context mContext;

	public NewArticleDao(Context mContext) {
		this.mContext = mContext;
	}

	private NewArticleEntity mNewArticleEntity;

	public NewArticleEntity getmNewArticleEntity() {
		return mNewArticleEntity;
	}

	public void setmNewArticleEntity(NewArticleEntity mNewArticleEntity) {
		this.mNewArticleEntity = mNewArticleEntity;
	}

	public NewArticleEntity mapperJson(String guid, String groupGuid) {
		String url;
		try {
			// guid fills the id parameter and groupGuid fills groupguid. For example, "5" and "g1"
			// give id=5&groupguid=g1.
			url = String.format("https://www.train-service.example/group/service/appgetnewarticle.aspx?id=%s&groupguid=%s", guid, groupGuid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mNewArticleEntity = mObjectMapper.readValue(
					json, new TypeReference<NewArticleEntity>() {
					});
			return mNewArticleEntity;

		} catch (Exception e) {
			// Any exception during building, fetching or parsing yields null, and the cached
			// entity is left as it was.
			return null;
		}

	}
}
