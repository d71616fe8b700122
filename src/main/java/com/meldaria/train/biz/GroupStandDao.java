/*
 * Fetches group stand info or practice course info for a key and guid and parses either reply into
 * GroupStandEntity. The result is cached in one field shared by both methods and the getter. Each
 * method prints the stack trace of any failure and returns null, leaving the cached value from the
 * last success.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.GroupStandEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class GroupStandDao extends BaseDao {
	private Context mContext;
	private GroupStandEntity mGroupStandEntity;

	public GroupStandDao(Context ctx) {
		mContext = ctx;
	}

	public GroupStandEntity getmGroupStandEntity() {
		return mGroupStandEntity;
	}

	public void setmGroupStandEntity(GroupStandEntity mGroupStandEntity) {
		this.mGroupStandEntity = mGroupStandEntity;
	}

	/**
	 * key and guid are placed into the query in parameter order, without encoding.
	 */
	public GroupStandEntity mapperJson(String key, String guid) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/getgroupstandinfov9.aspx?key=%s&guid=%s",
					key, guid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mGroupStandEntity = mObjectMapper.readValue(json,
					new TypeReference<GroupStandEntity>() {
					});
			return mGroupStandEntity;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when one of the catch blocks has run; each of them just prints the trace.
		return null;
	}

	/**
	 * Shares its endpoint with GrouInfoNewDao.mapperPracticeJson, so the same reply is read here
	 * as a GroupStandEntity.
	 */
	public GroupStandEntity mapperPracticeJson(String key, String guid) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/getpracticecourseinfo.aspx?key=%s&guid=%s",
					key, guid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mGroupStandEntity = mObjectMapper.readValue(json,
					new TypeReference<GroupStandEntity>() {
					});
			return mGroupStandEntity;
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
