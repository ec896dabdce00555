/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, billing), which no registry serves.
 * It opens no payment flow and charges nothing: every order string is answered as not paid
 * (resultStatus "6001", cancelled by the user) unless a test's own call has set another status
 * with setResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Status every payV2 answers with; "6001" = not paid. */
    private static volatile String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the status the following payV2 calls answer with ("9000" = paid). */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? "6001" : status;
    }

    /**
     * Answers an order string with Alipay's result map: resultStatus, result and memo.
     * An empty order string is answered "4000" (order failed).
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = orderInfo == null || orderInfo.isEmpty() ? "4000" : resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : ("6001".equals(status) ? "用户取消" : "支付失败"));
        return result;
    }
}
