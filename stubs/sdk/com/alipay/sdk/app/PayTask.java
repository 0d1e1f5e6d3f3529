/*
 * Stand-in for the Alipay SDK's PayTask (a billing service that no registry serves as a jar): it
 * takes no payment. payV2 answers the result map that the app reads ("resultStatus", "result",
 * "memo"), unpaid ("6001", cancelled by the user) unless a test's own call to answer() sets
 * another status, such as "9000" for paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	private static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/** For tests only: the status that the next payments answer. */
	public static void answer(String status) {
		resultStatus = status;
	}

	public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", resultStatus);
		result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
		result.put("memo", "9000".equals(resultStatus) ? "" : "payment not made");
		return result;
	}
}
