/*
 * Adds a favourite by sending id, user key and favourite type as a GET query. It maps the JSON
 * reply into an AddFavEntity, which is cached and returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.AddFavEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.type.TypeReference;

public class AddFavDao extends BaseDao {

	private AddFavEntity mAddFavEntity;

	public AddFavEntity getmAddFavEntity() {
		return mAddFavEntity;
	}

	public void setmAddFavEntity(AddFavEntity mAddFavEntity) {
		this.mAddFavEntity = mAddFavEntity;
	}

	private Context mContext;

	public AddFavDao(Context context) {
		this.mContext = context;
	}

	/**
	 * Argument order matters: id fills the id parameter, key fills useguid and fav fills favtype.
	 */
	public AddFavEntity mapperJson(String id, String key, String fav) {
		try {
			// The values are not URL-encoded; they enter the query exactly as passed.
			String url = String
					.format("https://www.trainingapp.example/group/service/addfav.aspx?id=%s&useguid=%s&favtype=%s",
							id, key, fav);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mAddFavEntity = mObjectMapper.readValue(json, new TypeReference<AddFavEntity>() {
			});
			return mAddFavEntity;
		} catch (IOException e) {

		} catch (Exception e) {
			// Reached only for failures that are not an IOException. IOExceptions are dropped
			// silently, and both paths fall through to the null return.
			e.printStackTrace();
		}

		return null;

	}
}
