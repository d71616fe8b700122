/*
 * Fetches a wrong-exam tag record over HTTP for a guid and key, parses the JSON reply into a
 * WrongExamTagEntity, and caches it in a field that the getter and setter also expose.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.WrongExamTagEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class WrongExamTagDao extends BaseDao {
	private Context mContext;
	/**
	 * Holds the last parsed result; it changes only on a successful parse or through the setter.
	 */
	private WrongExamTagEntity mWrongExamTagEntity;

	public WrongExamTagDao(Context context) {
		super();
		this.mContext = context;
	}

	public WrongExamTagEntity getmWrongExamTagEntity() {
		return mWrongExamTagEntity;
	}

	public void setmWrongExamTagEntity(WrongExamTagEntity mWrongExamTagEntity) {
		this.mWrongExamTagEntity = mWrongExamTagEntity;
	}

	/**
	 * Returns null if the request or parsing throws, leaving the cached field as it was.
	 */
	public WrongExamTagEntity mapperJson(String guid, String key) {
		try {
			String uri = String.format(
					"https://www.train-host.example/group/service/appgetwrongexamtag.aspx?guid=%s&key=%s",
					guid, key);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			// The anonymous subclass keeps the generic target type for the inherited mapper.
			TypeReference<WrongExamTagEntity> Jacksontype = new TypeReference<WrongExamTagEntity>() {
			};
			mWrongExamTagEntity = mObjectMapper.readValue(
					httpString, Jacksontype);
			return mWrongExamTagEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
