/*
 * Lists and deletes a user's exam answers through two remote calls, and each call parses its JSON
 * reply into a MyExamEntity. Both methods write to the shared mMyExamEntity field. After a delete,
 * the cached value is the delete reply, not the last list.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.MyExamEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class MyExamDao extends BaseDao {

	private Context mContext;

	public MyExamDao(Context mContext) {
		this.mContext = mContext;
	}

	private MyExamEntity mMyExamEntity;
	
	public MyExamEntity getmMyExamEntity() {
		return mMyExamEntity;
	}

	public void setmMyExamEntity(MyExamEntity mMyExamEntity) {
		this.mMyExamEntity = mMyExamEntity;
	}

	public MyExamEntity mapperJson(String useguid, String type, String tag) {
		String url;
		try {
			// useguid, type and tag fill the query in that order. String.format writes a null
			// argument as the text null.
			url = String.format("https://www.train-service.example/group/service/appgetanswerexam.aspx?useguid=%s&type=%s&tag=%s", useguid, type, tag); 
			String json = HttpUtils.getByHttpClient(mContext, url);
			mMyExamEntity = mObjectMapper.readValue(json, new TypeReference<MyExamEntity>() {});
			return mMyExamEntity;

		} catch (Exception e) {
			return null;
		}

	}
	
	/**
	 * This method has the same reply type as mapperJson, with mId sent first as id. Here a failure
	 * prints a stack trace before null is returned.
	 */
	public MyExamEntity mapperDeleteJson(String mId, String useguid, String type, String tag) {
		String url;
		try {
			url = String.format("https://www.train-service.example/group/service/traindelanswer.aspx?id=%s&useguid=%s&type=%s&tag=%s", mId,useguid, type, tag); 
			String json = HttpUtils.getByHttpClient(mContext, url);
			mMyExamEntity = mObjectMapper.readValue(json, new TypeReference<MyExamEntity>() {});
			return mMyExamEntity;

		} catch (JsonParseException e) {
			// The two Jackson exception catches must come before IOException because they extend
			// it. Every branch falls through to the final return of null.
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
