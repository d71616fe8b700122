/*
 * Fetches the downloadable resources for a guid and maps the JSON reply into a DownResourceEntity.
 * The last successful result is cached in a package-private field that is also reachable through
 * the getter and setter.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.DownResourceEntity;
import com.meldaria.train.https.HttpUtils;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

public class DownResourceDao extends BaseDao {
	DownResourceEntity mDownResourceEntity;
	private Context mContext;

	public DownResourceDao(Context context) {
		mContext = context;
	}

	public DownResourceEntity getmDownResourceEntity() {
		return mDownResourceEntity;
	}

	public void setmDownResourceEntity(DownResourceEntity mDownResourceEntity) {
		this.mDownResourceEntity = mDownResourceEntity;
	}

	public DownResourceEntity mapperJson(String guid) {
		try {
			String url = String.format("https://www.training-service.example/group/service/getdownresource.aspx?guid=%s", guid);		
			String json = HttpUtils.getByHttpClient(mContext, url);
			// Jackson's parse and mapping exceptions both extend IOException, so their catches
			// must come before the IOException one. Every branch only prints the trace and falls
			// through to return null.
			mDownResourceEntity = mObjectMapper.readValue(json, new TypeReference<DownResourceEntity>() {
			});
			return mDownResourceEntity;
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
