/*
 * Fetches the category list for a tag from the training service, maps the JSON reply into a
 * CategoryEntity and caches the last successful result for the getter.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.CategoryEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.type.TypeReference;

public class CategoryDao extends BaseDao{

	private CategoryEntity mCategoryEntity;
	
	private Context mContext;
	
	public CategoryDao(Context context){
		mContext = context;
	}

	public CategoryEntity getmCategoryEntity() {
		return mCategoryEntity;
	}

	public void setmCategoryEntity(CategoryEntity mCategoryEntity) {
		this.mCategoryEntity = mCategoryEntity;
	}
	
	public CategoryEntity mapperJson(String tag) {
		try {
			String url = String.format("https://www.training-service.example/group/service/getcategorylist.aspx?tag=%s", tag);								
			String json = HttpUtils.getByHttpClient(mContext, url);									
			mCategoryEntity = mObjectMapper.readValue(json, new TypeReference<CategoryEntity>() {
			});

			return mCategoryEntity;
		} catch (IOException e) {
		} catch(Exception e){
			e.printStackTrace();
		}
		// Reached after any failure. An IOException returns null with no trace printed, while
		// other exceptions print one first. The cached field keeps its earlier value.
		return null;
	}
	
}
