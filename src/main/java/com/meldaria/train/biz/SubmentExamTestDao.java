/*
 * Offers two submit calls, each parsing a SubmentExamJson wrapper and keeping its response part in
 * the shared mSubmentExamResponseEntity. Whichever call succeeds last decides what the getter
 * returns. mapperJson uses a different service path, while mapperExamPaperJson builds the same
 * request as SubmentExamDao.mapperJson.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.SubmentExamJson;
import com.meldaria.train.entity.SubmentExamResponseEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class SubmentExamTestDao extends BaseDao {
	private Context mContext;

	public SubmentExamTestDao(Context context) {
		mContext = context;
	}

	private SubmentExamResponseEntity mSubmentExamResponseEntity;

	public SubmentExamResponseEntity getmSubmentExamResponseEntity() {
		return mSubmentExamResponseEntity;
	}

	public void setmSubmentExamResponseEntity(
			SubmentExamResponseEntity mSubmentExamResponseEntity) {
		this.mSubmentExamResponseEntity = mSubmentExamResponseEntity;
	}

	public SubmentExamResponseEntity mapperJson(String guid, String answer,
			String uGuid, String time, String current, String save) {
		String url;
		try {
			// Here current comes before save, and save is sent as the type parameter. For example,
			// current "2" and save "1" end the query with current=2&type=1.
			url = String.format("https://www.train-service.example/group/service/appsubmentexamtest.aspx?guid=%s&answer=%s&uguid=%s&time=%s&current=%s&type=%s", guid,
					answer, uGuid, time, current, save);
			String json = HttpUtils.getByHttpClient(mContext, url);
			SubmentExamJson j = mObjectMapper.readValue(json,
					new TypeReference<SubmentExamJson>() {
					});

			// A null wrapper makes this line throw, and the catch returns null; the shared field
			// changes only on success.
			mSubmentExamResponseEntity = j.getResponse();
			return mSubmentExamResponseEntity;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * save precedes current here, the reverse of mapperJson in this class. Moving a call between
	 * the two methods therefore needs the last two arguments swapped.
	 */
	public SubmentExamResponseEntity mapperExamPaperJson(String guid,
			String answer, String uGuid, String time, String save,
			String current) {
		String url;
		try {
			url = String.format("https://www.train-service.example/group/service/trainsubmentexam.aspx?guid=%s&answer=%s&uguid=%s&time=%s&save=%s&current=%s", guid,
					answer, uGuid, time, save, current);
			String json = HttpUtils.getByHttpClient(mContext, url);
			SubmentExamJson j = mObjectMapper.readValue(json,
					new TypeReference<SubmentExamJson>() {
					});

			mSubmentExamResponseEntity = j.getResponse();
			return mSubmentExamResponseEntity;

		} catch (JsonParseException e) {
			// Each failure prints its stack trace and falls through to return null. The Jackson
			// exception catches must precede IOException, which they extend.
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
