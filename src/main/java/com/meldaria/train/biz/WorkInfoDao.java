/*
 * Requests work information for a guid and key and deserializes the reply into a WorkCheckEntity
 * with the shared mapper from BaseDao. The result is stored in mWorkCheckEntity before it is
 * returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.WorkCheckEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class WorkInfoDao extends BaseDao {
	private Context mContext;
	WorkCheckEntity mWorkCheckEntity;

	public WorkInfoDao(Context context) {
		super();
		this.mContext = context;
	}

	public WorkCheckEntity getmWorkCheckEntity() {
		return mWorkCheckEntity;
	}

	public void setmWorkCheckEntity(WorkCheckEntity mWorkCheckEntity) {
		this.mWorkCheckEntity = mWorkCheckEntity;
	}

	/**
	 * Parameter order is guid then key, matching the query order guid=%s&key=%s. This is the
	 * reverse of TrainCampDao's key, guid order, so callers must pass them accordingly.
	 */
	public WorkCheckEntity mapperJson(String guid, String key) {
		try {
			String uri = String.format(
					"https://www.train-host.example/group/service/getworkinfo.aspx?guid=%s&key=%s",
					guid, key);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<WorkCheckEntity> Jacksontype = new TypeReference<WorkCheckEntity>() {
			};
			// A thrown exception skips this assignment, so null is returned and the cached entity
			// keeps its prior value.
			mWorkCheckEntity = mObjectMapper.readValue(
					httpString, Jacksontype);
			return mWorkCheckEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
