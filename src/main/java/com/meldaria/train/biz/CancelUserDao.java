/*
 * Sends the user-cancel request for a key to the service and maps the JSON reply into a
 * ReturnEntity. The entity is cached in a package-visible field and returned.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.ReturnEntity;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class CancelUserDao extends BaseDao {

    ReturnEntity mReturnEntity;

    public ReturnEntity getmReturnEntity() {
        return mReturnEntity;
    }

    private Context mContext;

    public CancelUserDao(Context context) {
        this.mContext = context;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public ReturnEntity mapperJson(String id) {
        try {
            // The argument is named id but goes into the key parameter, unencoded.
            String mUrl = String
                    .format("https://www.trainingapp.example/group/service/canceluser.aspx?key=%s", id);

            String json = HttpUtils.getByHttpClient(mContext, mUrl);

            // Any failure returns null and leaves the cached entity as it was.
            mReturnEntity = mObjectMapper.readValue(json, new TypeReference<ReturnEntity>() {
            });
            return mReturnEntity;
        } catch (Exception e) {
        }

        return null;
    }
}
