// Stand-in for Alipay's SDK: there is no billing here, so every payment answers unpaid, with the
// user-cancelled status 6001, unless a test's own call sets the status of the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public static final String STATUS_CANCELLED = "6001";
	private static String nextStatus = STATUS_CANCELLED;

	public PayTask(Activity activity) {
	}

	/** Sets the status of the next answer only; the ones after it are unpaid again. */
	public static synchronized void setNextStatus(String status) {
		nextStatus = status;
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		String status;
		synchronized (PayTask.class) {
			status = nextStatus;
			nextStatus = STATUS_CANCELLED;
		}
		return "resultStatus={" + status + "};memo={};result={}";
	}
}
