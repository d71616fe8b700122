/*
 * Reports a paid order to the service with a key, the order guid and a second guid. It unwraps the
 * response object from the AlipaySucessJson envelope and caches nothing.
 */
package com.meldaria.train.biz;

import android.content.Context;

import com.meldaria.train.entity.AlipaySucessJson;
import com.meldaria.train.entity.AlipaySucessResponse;
import com.meldaria.train.https.HttpUtils;

import org.codehaus.jackson.type.TypeReference;

public class AlipaySucessDao extends BaseDao {

    private Context mContext;

    public AlipaySucessDao(Context context) {
        this.mContext = context;
    }

    public AlipaySucessResponse mapperJson(String key, String oder, String res) {
        try {
            // oder fills guid and res fills uguid, and neither is URL-encoded.
            String mUrl = String.format(
                    "https://www.trainingapp.example/group/service/payorder.aspx?key=%s&guid=%s&uguid=%s",
                    key, oder, res);
            String json = HttpUtils.getByHttpClient(mContext, mUrl);
            AlipaySucessJson mEntity = mObjectMapper.readValue(json,
                    new TypeReference<AlipaySucessJson>() {
                    });
            // Jackson returns null for a literal JSON null body. That case, like any exception,
            // yields null rather than a dereference.
            if (mEntity == null)
                return null;
            else
                return mEntity.getResponse();

        } catch (Exception e) {
        }

        return null;

    }
}
