/*
 * Registers or saves a WeChat-login user with the service by sending login name, password,
 * nickname and avatar address as URL-encoded query values. The parsed CommentRetEntity is kept in
 * mCommentRetEntity and returned. The context used for the request can be swapped through the
 * setter before later calls.
 */
package com.meldaria.train.biz;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.meldaria.train.entity.CommentRetEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class WxLoginDao extends BaseDao {
	private Context mContext;
	private CommentRetEntity mCommentRetEntity;

	public WxLoginDao(Context context) {
		super();
		this.mContext = context;
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public CommentRetEntity mapperJson(String loginname, String psw,
			String nikeName, String imgUrl) {
		try {
			// Each value is percent-encoded before formatting, so spaces and reserved characters
			// cannot break the query. For example, nickname "a b&c" becomes a+b%26c.
			String uri = String.format(
					"https://www.train-host.example/group/service/appwxsaveuseinfo.aspx?loginname=%s&psw=%s&nikename=%s&imgurl=%s",
					encodeParam(loginname), encodeParam(psw),
					encodeParam(nikeName), encodeParam(imgUrl));
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<CommentRetEntity> Jacksontype = new TypeReference<CommentRetEntity>() {
			};
			mCommentRetEntity = mObjectMapper.readValue(
					httpString, Jacksontype);
			return mCommentRetEntity;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * UTF-8 is a charset every Java platform must support, so the declared exception is not
	 * expected here. A null value stays null, and String.format then writes it as the text null.
	 */
	private static String encodeParam(String value)
			throws UnsupportedEncodingException {
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}
}
