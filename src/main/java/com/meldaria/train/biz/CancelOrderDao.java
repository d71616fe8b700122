/*
 * Cancels an order by id through the service and maps the JSON reply into a ReturnEntity. The
 * entity is cached in a package-visible field and returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ReturnEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class CancelOrderDao extends BaseDao {

    ReturnEntity mReturnEntity;

    public ReturnEntity getmReturnEntity() {
        return mReturnEntity;
    }

    private Context mContext;

    public CancelOrderDao(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the context that later calls pass to HttpUtils.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public ReturnEntity mapperJson(String id) {
        try {
            String mUrl = String
                    .format("https://www.trainingapp.example/group/service/cancelorder.aspx?id=%s", id);

            String json = HttpUtils.getByHttpClient(mContext, mUrl);

            // On any failure the method returns null and the cached entity keeps its previous
            // value.
            mReturnEntity = mObjectMapper.readValue(json, new TypeReference<ReturnEntity>() {
            });
            return mReturnEntity;
        } catch (Exception e) {
        }

        return null;
    }
}
