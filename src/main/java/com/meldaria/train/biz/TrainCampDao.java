package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.TrainCampEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class TrainCampDao extends BaseDao {
	private Context mContext;
	private TrainCampEntity mGroupStandEntity;

	public TrainCampDao(Context context) {
		super();
		this.mContext = context;
	}

	public TrainCampEntity getmGroupStandEntity() {
		return mGroupStandEntity;
	}

	public void setmGroupStandEntity(TrainCampEntity mGroupStandEntity) {
		this.mGroupStandEntity = mGroupStandEntity;
	}

	public TrainCampEntity mapperJson(String key, String guid) {
		try {
			String uri = String.format(
					"https://www.train-host.example/group/service/gettrainingcamp.aspx?key=%s&guid=%s",
					key, guid);
			String httpString = HttpUtils.getByHttpClient(mContext, uri);
			TypeReference<TrainCampEntity> Jacksontype = new TypeReference<TrainCampEntity>() {
			};
			mGroupStandEntity = mObjectMapper
					.readValue(httpString, Jacksontype);
			return mGroupStandEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
