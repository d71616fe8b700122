package com.meldaria.train.ui;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** A test shadow of the Alipay stand-in that answers paid ("9000"), for the tests that pay. */
@Implements(PayTask.class)
public class PaidPayTask {

	@Implementation
	protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "9000");
		result.put("result", "");
		return result;
	}
}
