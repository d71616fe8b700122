/*
 * Fetches training-camp data for a key and guid from the service through HttpUtils and parses the
 * reply into a TrainCampEntity with the mObjectMapper inherited from BaseDao. The result is cached
 * in a field that the getter and setter also expose.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.TrainCampEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class TrainCampDao extends BaseDao {
	private Context mContext;
	private TrainCampEntity mTrainCampEntity;

	public TrainCampDao(Context context) {
		super();
		this.mContext = context;
	}

	public TrainCampEntity getmTrainCampEntity() {
		return mTrainCampEntity;
	}

	public void setmTrainCampEntity(TrainCampEntity mTrainCampEntity) {
		this.mTrainCampEntity = mTrainCampEntity;
	}

	public TrainCampEntity mapperJson(String key, String guid) {
		try {
			// Both arguments are put in as given by %s, so key "a" and guid "b" give the query
			// key=a&guid=b, and a null argument becomes the text null.
			String uri = String.format(
					"https://www.train-host.example/group/service/gettrainingcamp.aspx?key=%s&guid=%s",
					key, guid);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<TrainCampEntity> Jacksontype = new TypeReference<TrainCampEntity>() {
			};
			// The cached field changes only after parsing succeeds. On any network or parse
			// exception the method returns null and the earlier entity stays cached.
			mTrainCampEntity = mObjectMapper
					.readValue(httpString, Jacksontype);
			return mTrainCampEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
