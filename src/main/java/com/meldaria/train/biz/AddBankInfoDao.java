/*
 * Sends bank-account details for one key to the remote service as a GET query. It maps the JSON
 * reply into a CommentRetEntity, which is returned and also kept in the public field.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CommentRetEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

import java.net.URLEncoder;

public class AddBankInfoDao extends BaseDao {

	public CommentRetEntity mCommentRetEntity;

	public CommentRetEntity getmCommentRetEntity() {
		return mCommentRetEntity;
	}

	public void setmCommentRetEntity(CommentRetEntity mCommentRetEntity) {
		this.mCommentRetEntity = mCommentRetEntity;
	}

	private Context mContext;

	public AddBankInfoDao(Context context) {
		this.mContext = context;
	}

	public CommentRetEntity mapperJson(String id, String name, String bankname, String banknum) {

		try {
			// Only name, bankname and banknum are UTF-8 percent-encoded, and id goes in as given.
			// A null among those three makes URLEncoder throw, so the call returns null.
			String mUrl = String
					.format("https://www.trainingapp.example/group/service/appsetbankinfo.aspx?key=%s&name=%s&bankname=%s&banknum=%s",
							id, URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(bankname, "UTF-8"),
							URLEncoder.encode(banknum, "UTF-8"));
			String json = HttpUtils.getByHttpClient(mContext, mUrl);
			mCommentRetEntity = mObjectMapper.readValue(json, new TypeReference<CommentRetEntity>() {
			});
			return mCommentRetEntity;
		} catch (Exception e) {
		}

		return null;

	}
}
