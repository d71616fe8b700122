/*
 * Loads training-learn data for a key and guid pair and turns the service's JSON reply into a
 * TrainLearnEntity using the inherited mObjectMapper. Each successful call replaces the entity
 * held in mTrainLearnEntity, which callers can also read or overwrite through the accessors.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.TrainLearnEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class TrainLearnDao extends BaseDao {
	private Context mContext;
	private TrainLearnEntity mTrainLearnEntity;

	public TrainLearnDao(Context context) {
		super();
		this.mContext = context;
	}

	public TrainLearnEntity getmTrainLearnEntity() {
		return mTrainLearnEntity;
	}

	public void setmTrainLearnEntity(TrainLearnEntity mTrainLearnEntity) {
		this.mTrainLearnEntity = mTrainLearnEntity;
	}

	public TrainLearnEntity mapperJson(String key, String guid) {
		try {
			// No encoding is applied, so each argument appears in the query exactly as its
			// toString form.
			String uri = String.format(
					"https://www.train-host.example/group/service/gettrainlearn.aspx?key=%s&guid=%s",
					key, guid);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<TrainLearnEntity> Jacksontype = new TypeReference<TrainLearnEntity>() {
			};
			// A failed request or malformed reply throws before this assignment, so the old value
			// survives while null is returned.
			mTrainLearnEntity = mObjectMapper
					.readValue(httpString, Jacksontype);
			return mTrainLearnEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
