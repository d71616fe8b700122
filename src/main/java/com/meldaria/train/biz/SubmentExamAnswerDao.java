/*
 * Submits a comment on an exam answer and parses the JSON reply as a CommentRetEntity. The entity
 * is cached in mCommentRetEntity and returned; the context can be swapped through its setter.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CommentRetEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class SubmentExamAnswerDao extends BaseDao{
	private Context mContext;
	public SubmentExamAnswerDao(Context context)
	{
		mContext = context;
	}
	
	private CommentRetEntity mCommentRetEntity;

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public CommentRetEntity mapperJson(String id,String useguid,String comment,String title)
	{
		String url;
		try {
			// comment is sent as the content parameter, after id and useguid and before title.
			url = String.format("https://www.train-service.example/group/service/submentexamanswer.aspx?id=%s&useguid=%s&content=%s&title=%s", id, useguid,comment,title);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCommentRetEntity = mObjectMapper.readValue(json,
					new TypeReference<CommentRetEntity>() {
					});
			// This is reached only when parsing succeeds; any exception returns null instead and
			// leaves the cached entity as it was.
			return mCommentRetEntity;


		} catch (Exception e) {
			return null;
		}		
	}
}
