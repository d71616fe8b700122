/*
 * Submits a pay value for a key as a GET query. It maps the JSON reply into a CommentRetEntity,
 * which is returned and kept in the public field.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CommentRetEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class CashPayDao extends BaseDao {

	public CommentRetEntity mCommentRetEntity;

	public CommentRetEntity getmCommentRetEntity() {
		return mCommentRetEntity;
	}

	public void setmCommentRetEntity(CommentRetEntity mCommentRetEntity) {
		this.mCommentRetEntity = mCommentRetEntity;
	}

	private Context mContext;

	public CashPayDao(Context context) {
		this.mContext = context;
	}

	public CommentRetEntity mapperJson(String id, String pay) {

		try {
			// Neither id nor pay is URL-encoded; both enter the query as passed.
			String mUrl = String.format(
					"https://www.trainingapp.example/group/service/addcashpay.aspx?key=%s&pay=%s", id, pay);
			String json = HttpUtils.getByHttpClient(mContext, mUrl);
			// Exceptions are swallowed, so the method returns null and leaves the field unchanged.
			mCommentRetEntity = mObjectMapper.readValue(json, new TypeReference<CommentRetEntity>() {
			});
			return mCommentRetEntity;
		} catch (Exception e) {
		}

		return null;

	}
}
