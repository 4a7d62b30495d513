// Stand-in for PayU CustomBrowser's PayUCustomBrowserCallback (online payment page): the events of one
// payment, which the app overrides; the defaults do nothing.
package com.payu.custombrowser;

import android.app.AlertDialog;
import android.webkit.WebView;

public class PayUCustomBrowserCallback {

    public void onPaymentTerminate() {
    }

    public void onPaymentSuccess(String payuResponse, String merchantResponse) {
    }

    public void onPaymentFailure(String payuResponse, String merchantResponse) {
    }

    public void onCBErrorReceived(int code, String errormsg) {
    }

    public void setCBProperties(WebView webView, Bank bank) {
    }

    public void onBackApprove() {
    }

    public void onBackDismiss() {
    }

    public void onBackButton(AlertDialog.Builder builder) {
    }
}
