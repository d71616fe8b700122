/*
 * Fetches one article by id from the service and maps the JSON reply into an ArticleEntity, which
 * is returned and kept in the public field.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ArticleEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ArticleDao extends BaseDao {

	public ArticleEntity mArticleEntity;

	public ArticleEntity getmArticleEntity() {
		return mArticleEntity;
	}

	public void setmArticleEntity(ArticleEntity mArticleEntity) {
		this.mArticleEntity = mArticleEntity;
	}

	private Context mContext;

	public ArticleDao(Context context) {
		this.mContext = context;
	}

	public ArticleEntity mapperJson(String id) {

		try {
			String mUrl = String.format(
					"https://www.trainingapp.example/group/service/appgetarticlenew.aspx?id=%s", id);
			String json = HttpUtils.getByHttpClient(mContext, mUrl);
			// The field is overwritten only after a successful parse. On any failure it keeps the
			// previous article while the method returns null.
			mArticleEntity = mObjectMapper.readValue(json, new TypeReference<ArticleEntity>() {
			});
			return mArticleEntity;
		} catch (Exception e) {
		}

		return null;

	}
}
