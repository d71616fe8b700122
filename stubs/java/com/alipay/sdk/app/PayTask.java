/*
 * Stand-in for the Alipay SDK's PayTask, which no registry serves. It is a billing stand-in: it
 * charges nothing and always answers unpaid ("6001", the user cancelled), never "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String getVersion() {
		return "stand-in";
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "6001");
		result.put("result", "");
		result.put("memo", "Payment is not available in this build.");
		return result;
	}
}
