/*
 * Fetches a WebEntity for a key, parses the JSON and caches it in a package-visible field, which
 * the getter and setter also expose.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.WebEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class LearnAnalysisDao extends BaseDao {
	WebEntity mWebEntity;
	private Context mContext;
	
	public LearnAnalysisDao(Context ctx){
		mContext = ctx;
	}
	
	public WebEntity getmWebEntity() {
		return mWebEntity;
	}

	public void setmWebEntity(WebEntity mWebEntity) {
		this.mWebEntity = mWebEntity;
	}

    public WebEntity mapperJson(String key) {
        try {
            String url = String.format("https://www.learning-service.example/group/service/learnanalysis.aspx?key=%s", key);
            String json = HttpUtils.getByHttpClient(mContext, url);
            mWebEntity = mObjectMapper.readValue(json, new TypeReference<WebEntity>() {
            });
            return mWebEntity;
        } catch (Exception e) {
            // Null means the request or the parse failed; the field then keeps its previous value,
            // which is still null before the first success.
            return null;
        }
    }
}
