/*
 * Fetches the answer for one exam question by id and maps the JSON reply into an ArticleEntity,
 * reusing the article shape for answers.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ArticleEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ExamAnswerDao extends BaseDao {

	/**
	 * The field is public as well as behind a getter and setter. It is null until mapperJson first
	 * succeeds.
	 */
	public ArticleEntity mArticleEntity;

	private Context mContext;

	public ExamAnswerDao(Context context) {
		mContext = context;
	}

	public ArticleEntity getmArticleEntity() {
		return mArticleEntity;
	}

	public void setmArticleEntity(ArticleEntity mArticleEntity) {
		this.mArticleEntity = mArticleEntity;
	}

	/**
	 * 获取试题答案
	 * 
	 * @param id
	 *            试题id
	 */
	public ArticleEntity mapperJson(String id) {
		try {
			String url = String.format("https://www.training-service.example/group/service/getexamanswer.aspx?id=%s", id);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mArticleEntity = mObjectMapper.readValue(json, new TypeReference<ArticleEntity>() {
			});

			return mArticleEntity;
		} catch (Exception e) {
			// Any exception yields null and leaves mArticleEntity unchanged.
			return null;
		}
	}
}
