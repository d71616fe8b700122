package com.meldaria.train.alipay;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the signed order string that AlipayActivity hands to the pay task.
 */
public class OrderInfoUtil2_0 {

	/**
	 * The order parameters for an app payment of totalAmount for the course subject.
	 */
	public static Map<String, String> buildOrderParamMap(String appid, String subject,
			String totalAmount, String outTradeNo) {
		JSONObject biz = new JSONObject();
		try {
			biz.put("out_trade_no", outTradeNo);
			biz.put("total_amount", totalAmount);
			biz.put("subject", subject);
			biz.put("product_code", "QUICK_MSECURITY_PAY");
		} catch (JSONException e) {
		}
		Map<String, String> map = new TreeMap<String, String>();
		map.put("app_id", appid);
		map.put("biz_content", biz.toString());
		map.put("charset", "utf-8");
		map.put("method", "alipay.trade.app.pay");
		map.put("sign_type", "RSA2");
		map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		map.put("version", "1.0");
		return map;
	}

	/**
	 * "k=v&k=v" in key order, each value URL-encoded as UTF-8.
	 */
	public static String buildOrderParam(Map<String, String> map) {
		return join(map, true);
	}

	/**
	 * "sign=" and the URL-encoded Base64 SHA256withRSA signature of the unencoded sorted
	 * parameters, made with the Base64 PKCS8 private key rsaKey. The value is empty when the key
	 * cannot be used.
	 */
	public static String getSign(Map<String, String> map, String rsaKey) {
		String sign = "";
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(key);
			signature.update(join(map, false).getBytes("UTF-8"));
			sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
		}
		return "sign=" + sign;
	}

	private static String join(Map<String, String> map, boolean encode) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			String value = entry.getValue();
			if (encode) {
				try {
					value = URLEncoder.encode(value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
				}
			}
			sb.append(entry.getKey()).append("=").append(value);
		}
		return sb.toString();
	}
}
