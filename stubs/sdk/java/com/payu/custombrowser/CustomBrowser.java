// Stand-in for PayU CustomBrowser (online payment page): no payment can be made here, so every payment
// comes back unpaid: right after the caller has set it up, the callback's onPaymentFailure is called on
// the main thread with a PayU-style response whose status is "failure".
package com.payu.custombrowser;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.custombrowser.bean.CustomBrowserConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomBrowser {

    public void addCustomBrowser(Activity activity, CustomBrowserConfig config, PayUCustomBrowserCallback callback) {
        JSONObject response = new JSONObject();
        try {
            response.put("txnid", config.txnId);
            response.put("status", "failure");
            response.put("error_Message", "Payment not made: no payment service here");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentFailure(response.toString(), null));
    }
}
