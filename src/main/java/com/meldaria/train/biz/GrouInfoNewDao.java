/*
 * Loads group information from two GET endpoints and parses either reply into GroupInfoNewEntity,
 * storing it in one field, so the latest successful call wins. Both methods return null on
 * failure; only mapperPracticeJson prints a trace, and only for mapping errors.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.GroupInfoNewEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class GrouInfoNewDao extends BaseDao {
	private GroupInfoNewEntity mGroupInfoNewEntity;
	private Context mContext;
	
	public GrouInfoNewDao(Context ctx){
		mContext = ctx;
	}
	/**
	 * Takes guid first and key second, the reverse of mapperPracticeJson.
	 */
	public GroupInfoNewEntity mapperJson(String guid, String key) {
		try {
			String url = String.format("https://www.learning-service.example/group/service/appgetgroupinfonew.aspx?guid=%s&key=%s",guid,key);
			String json = HttpUtils.getByHttpClient(mContext,url);
			mGroupInfoNewEntity = mObjectMapper.readValue(json, new TypeReference<GroupInfoNewEntity>(){});
			return mGroupInfoNewEntity;
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Sends the same query as GroupStandDao.mapperPracticeJson but maps the reply to
	 * GroupInfoNewEntity.
	 */
	public GroupInfoNewEntity mapperPracticeJson(String key,String guid) {
		try{
			String url = String.format("https://www.learning-service.example/group/service/getpracticecourseinfo.aspx?key=%s&guid=%s", key,guid);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mGroupInfoNewEntity = mObjectMapper.readValue(json,new TypeReference<GroupInfoNewEntity>(){});
			return mGroupInfoNewEntity;
		}catch (JsonParseException e) {
			return null;
		} catch (JsonMappingException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			return null;
		}
	}
}
