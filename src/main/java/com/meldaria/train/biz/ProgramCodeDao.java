/*
 * Requests a ProgramCodeEntity for a tag from a remote service and maps the JSON reply with the
 * inherited mObjectMapper. The result is cached in mProgramCodeEntity and exposed through a getter
 * and a setter.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ProgramCodeEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class ProgramCodeDao extends BaseDao{

	private Context mContext;
	public ProgramCodeDao(Context context)
	{
		mContext = context;
	}
	
	private ProgramCodeEntity mProgramCodeEntity;

	public ProgramCodeEntity getmProgramCodeEntity() {
		return mProgramCodeEntity;
	}

	public void setmProgramCodeEntity(ProgramCodeEntity mProgramCodeEntity) {
		this.mProgramCodeEntity = mProgramCodeEntity;
	}
	
	public ProgramCodeEntity mapperJson(String tag)
	{
		String url;
		try {
			// The tag is the only query value; String.format turns a null tag into the text null.
			url = String.format("https://www.train-service.example/group/service/GetProgramCodeExam.aspx?tag=%s", tag);
			String json = HttpUtils.getByHttpClient(mContext, url);
			mProgramCodeEntity = mObjectMapper.readValue(json,
					new TypeReference<ProgramCodeEntity>() {
					});
			// This is reached only after a successful parse; any exception above returns null
			// instead and leaves the cache unchanged.
			return mProgramCodeEntity;
		} catch (Exception e) {
			return null;
		}		
	}
}
