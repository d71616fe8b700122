package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CommentRetEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ExamPassDao extends BaseDao {
	private CommentRetEntity mCommentRetEntity;
	private Context mContext;
	
	public ExamPassDao(Context ctx){
		mContext = ctx;
	}
	
	public Context getmContext() {
		return mContext;
	}

	/**
	 * Later mapperJson calls read mContext at request time, so replacing it affects them.
	 */
	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * passType is sent as the pass value. The reply is cached without a getter, and null means
	 * the request or parse failed.
	 */
	public CommentRetEntity mapperJson(String paperguid, String key, String passType) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/tkexampass.aspx?guid=%s&key=%s&pass=%s", paperguid,key, passType);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mCommentRetEntity = mObjectMapper.readValue(json,
					new TypeReference<CommentRetEntity>() {
					});
			return mCommentRetEntity;
		} catch (Exception e) {
			return null;
		}
	}

}
