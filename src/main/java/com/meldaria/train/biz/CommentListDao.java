/*
 * Fetches comment lists from three service endpoints: a discussion list, an article comment list
 * and a learn comment list, each taking an id and a count. All three parse into CommentListEntity
 * and store it in one shared field, so the getter reflects the latest successful call of any of
 * them. The Context is settable, letting a caller swap it between fetches.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CommentListEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class CommentListDao extends BaseDao {

	/**
	 * The field is public and has no setter. It stays null until a mapper succeeds.
	 */
	public CommentListEntity mCommentListEntity;

	private Context mContext;
	
	public CommentListDao(Context context){
		mContext = context;
	}

	public CommentListEntity getmCommentListEntity() {
		return mCommentListEntity;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 获取讨论区列表
	 * 
	 * @param id
	 * @param count
	 * @return
	 */
	public CommentListEntity mapperJson(String id, String count) {
		try {
			// With id 12 and count 20 this requests appgetcommentlistimg.aspx?id=12&count=20. The
			// values go in unencoded, so they must already be safe inside a query string.
			String url = String.format("https://www.training-service.example/group/service/appgetcommentlistimg.aspx?id=%s&count=%s", id, count);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCommentListEntity = mObjectMapper.readValue(json, new TypeReference<CommentListEntity>() {
			});
			return mCommentListEntity;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 获取文章评论列表
	 * 
	 * @param id 课程id
	 * @param count
	 * @return
	 */
	public CommentListEntity mapperArticleCommentJson(String id, String count) {
		try {
			String url = String.format("https://www.training-service.example/group/service/appgetarticlecommentlistimg.aspx?id=%s&count=%s", id, count);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCommentListEntity = mObjectMapper.readValue(json, new TypeReference<CommentListEntity>() {
			});
			return mCommentListEntity;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 获取讨论区列表
	 * 
	 * @param id
	 * @param count
	 * @return
	 */
	public CommentListEntity mapperLearnCommentJson(String id, String count) {
		try {
			String url = String.format("https://www.training-service.example/group/service/getlearncomment.aspx?id=%s&count=%s", id, count);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCommentListEntity = mObjectMapper.readValue(json, new TypeReference<CommentListEntity>() {
			});
			return mCommentListEntity;
		} catch (Exception e) {
			return null;
		}
	}
	
	
}
