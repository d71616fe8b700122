/*
 * Requests a category list for a tag and parses the JSON reply into a NewCategoryEntity. That
 * entity is stored in mNewCategoryEntity and returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.NewCategoryEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.type.TypeReference;

public class NewCategoryDao extends BaseDao {

	private Context mContext;

	public NewCategoryDao(Context mContext) {
		this.mContext = mContext;
	}

	private NewCategoryEntity mNewCategoryEntity;
	
	public NewCategoryEntity mapperJson(String tag) {
		String url;
		try {
			url = String.format("https://www.train-service.example/group/service/getnewcategorylist.aspx?tag=%s", tag);
			// The reply text is handed straight to readValue, and mNewCategoryEntity is set only
			// when parsing completes.
			String json = HttpUtils.getByHttpClient(mContext, url);
			mNewCategoryEntity = mObjectMapper.readValue(json, new TypeReference<NewCategoryEntity>() {
									});
			return mNewCategoryEntity;

		} catch (IOException e) {
			// I/O and parse failures are ignored; null is returned
		} catch (Exception e) {
			// Failures that are not IOExceptions are printed here. Both failure paths reach the
			// final return of null.
			e.printStackTrace();
		}
		return null;
	}
}
