package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CommentRetEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;

public class SubmentCommentDao extends BaseDao {
	private Context mContext;

	public SubmentCommentDao(Context context) {
		mContext = context;
	}

	/**
	 * Posts a comment on the item guid for the user key. content arrives URL-encoded. Any
	 * exception returns null.
	 */
	public CommentRetEntity mapperJson(String guid, String key, String content) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/addgroupcomment.aspx?id=%s&useguid=%s&content=%s",
					guid, key, content);
			String json = HttpUtils.getByHttpClient(mContext, url);
			return mObjectMapper.readValue(json, new TypeReference<CommentRetEntity>() {
			});
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Asks a question in the group guid under tag for the user key. content arrives Base64 and
	 * URL-encoded; no image is sent. Any exception returns null.
	 */
	public CommentRetEntity mapperGroupQuestionJson(String guid, String key, String content,
			String tag, ArrayList<String> images) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/addgroupquestionnewimg.aspx?id=%s&useguid=%s&content=%s&tag=%s",
					guid, key, content, tag);
			String json = HttpUtils.getByHttpClient(mContext, url);
			return mObjectMapper.readValue(json, new TypeReference<CommentRetEntity>() {
			});
		} catch (Exception e) {
			return null;
		}
	}
}
