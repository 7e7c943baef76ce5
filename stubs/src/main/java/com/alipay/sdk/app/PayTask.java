/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk; not served by any registry): only the members this app
   calls. There is no payment service here: every order is answered unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The resultStatus of every answer ("6001": not paid). Package-private: only tests in this package change it. */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers the order with keys resultStatus, result and memo; "9000" would mean paid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "no payment service on this device");
        return result;
    }
}
