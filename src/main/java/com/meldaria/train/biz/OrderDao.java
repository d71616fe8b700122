/*
 * Fetches a member's orders for a key. The JSON reply is parsed as an OrderJson wrapper, and only
 * its response part is kept in mOrderEntity and returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.OrderEntity;
import com.meldaria.train.entity.OrderJson;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class OrderDao extends BaseDao {

	private Context mContext;

	public OrderDao(Context mContext) {
		this.mContext = mContext;
	}

	private OrderEntity mOrderEntity;

	public OrderEntity getmOrderEntity() {
		return mOrderEntity;
	}

	public void setmOrderEntity(OrderEntity mOrderEntity) {
		this.mOrderEntity = mOrderEntity;
	}

	public OrderEntity mapperJson(String key) {
		String url;
		try {
			url = String.format("https://www.train-service.example/group/service/getmemberorder.aspx?key=%s", key);
			String json = HttpUtils.getByHttpClient(mContext, url);
			OrderJson j = mObjectMapper.readValue(json,
					new TypeReference<OrderJson>() {
					});
			// If readValue yields null, this call throws NullPointerException. The catch turns
			// that into a null result like any other failure, and mOrderEntity keeps its old
			// value.
			mOrderEntity = j.getResponse();

			return mOrderEntity;
		} catch (Exception e) {
			return null;
		}
	}
}
