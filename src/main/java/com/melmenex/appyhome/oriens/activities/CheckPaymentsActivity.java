/*
 * Runs a PayU custom-browser payment for a form that arrives in the launching intent, and reports
 * the outcome back to the caller. onCreate reads the target URL, the form-encoded post data and a
 * udf1 value from the extras. It pulls the merchant key, transaction id, phone and payment-method
 * flag out of the post data, then hands a CustomBrowserConfig and a callback to CustomBrowser.
 * When the library invokes setCBProperties, the unchanged post data is posted to the URL in the
 * supplied WebView. The success and failure callbacks log to analytics, set the activity result
 * and finish. Parsing must finish before addCustomBrowser, because the callback reads the parsed
 * fields.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.melmenex.appyhome.oriens.analytics.Analytics;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.payu.custombrowser.Bank;
import com.payu.custombrowser.CustomBrowser;
import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.PayUWebChromeClient;
import com.payu.custombrowser.PayUWebViewClient;
import com.payu.custombrowser.bean.CustomBrowserConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPaymentsActivity extends FragmentActivity {

    /**
     * Form target read from the "url" extra; used both by the config and by the postUrl call in
     * setCBProperties.
     */
    private String url;
    /**
     * Form-encoded body such as "key=K1&txnid=T1&pg=NB". It is scanned for fields in onCreate and
     * later posted as-is.
     */
    private String postData;
    /**
     * Becomes true only when the post data carries pg=NB, and then enables the wide viewport in
     * the browser config.
     */
    private boolean viewPortWide = false;
    /**
     * The txnid value from the post data, or null when that pair is absent; it keys the browser
     * config and every analytics event.
     */
    private String txnId = null;
    /**
     * The key value from the post data, used for the config and for PayUWebViewClient.
     */
    private String merchantKey = null;
    private Logger mLog = new Logger();
    private String udf1;
    /**
     * The phone value from the post data, recorded with each analytics event.
     */
    private String phno = null;
    private Analytics mAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is used without a check, so the launching intent must carry extras.
        url = getIntent().getExtras().getString("url");
        postData = getIntent().getExtras().getString("postData");
        udf1 = getIntent().getExtras().getString("udf1");
        mLog.info("Udf1 : "+ udf1);

        // Read the payment parameters out of the form-encoded post data
        String[] ms = postData.split("&");
        // Each "name=value" pair is handled on its own. Given "key=K1&txnid=T1&udf2=", the last
        // part splits to just ["udf2"] because trailing empty strings are dropped, so the length
        // check skips it.
        for(String s : ms){

            // Only t[1] is read, so a value that itself contains '=' keeps only the text before
            // its second '='. For example "a=b=c" yields "b".
            String[] t = s.split("=");
            if(t.length >= 2) {
                // Names other than these four are ignored, and a repeated name overwrites the
                // earlier value.
                switch (t[0]) {

                    case "pg":
                        // The comparison is exact and case-sensitive, so "nb" leaves the viewport
                        // narrow.
                        if (t[1].contentEquals("NB"))
                            viewPortWide = true;
                        break;

                    case "key":
                        merchantKey = t[1];
                        break;

                    case "txnid":
                        txnId = t[1];
                        break;

                    case "phone":
                        phno = t[1];
                        break;
                }
            }
        }

        mAnalytics = new Analytics(this);
        // Records the screen before the browser opens.
        mAnalytics.setCurrentScreen("Payment Screen","init");

        // The callback closes over this activity's fields and finishes the activity on terminate,
        // success, failure and back-approve.
        PayUCustomBrowserCallback cb = new PayUCustomBrowserCallback(){
            @Override
            public void onPaymentTerminate() {
                mLog.info("++++++++++++++ PayU Response success onPaymentTerminate +++++++++++++++++");
                // Termination is logged to analytics as a failure with no responses. No result is
                // set, so the caller receives Activity's default RESULT_CANCELED.
                mAnalytics.paymentProcess(txnId, phno, "failure", null,null);
                JSONObject jsonObject0 = new JSONObject();
                try {
                    jsonObject0.put("txnid", txnId);
                    jsonObject0.put("phone", phno);
                    jsonObject0.put("status", "terminated");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                finish();
            }

            @Override
            public void onPaymentSuccess(String payuResponse, String merchantResponse) {
                mLog.info("++++++++++++++ PayU Response success received +++++++++++++++++");
                mLog.info("PayU Response(success) - merchantResponse : "+ merchantResponse);
                mAnalytics.paymentProcess(txnId, phno, "success", payuResponse,merchantResponse);
                Intent i = new Intent();
                // The result intent carries no extras, so the caller learns only the result code.
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onPaymentFailure(String payuResponse, String merchantResponse) {
                mLog.info("PayU Response(failure) - payuResponse : "+ payuResponse);
                mLog.info("PayU Response(failure) - merchantResponse : "+ merchantResponse);
                mAnalytics.paymentProcess(txnId, phno, "failure", payuResponse,merchantResponse);
                Intent i = new Intent();
                // Failure returns RESULT_CANCELED, the same code as termination, so the caller
                // cannot tell the two apart.
                setResult(RESULT_CANCELED, i);
                finish();
            }

            @Override
            public void onCBErrorReceived(int code, String errormsg) {
                mLog.info("+++++++++++++++++++++ PayU Response(CBErrorReceived) started. ++++++++++++++++++++++");

                mLog.info("PayU Response(CBErrorReceived) -  code : " + code +" Err msg "+ errormsg);

            }

            @Override
            public void setCBProperties(WebView webView, Bank bank) {
                mLog.info("+++++++++++++++++++++ PayU Response(CBProperties) called. ++++++++++++++++++++++");
                WebSettings webSettings = webView.getSettings();
                // Blocks pages loaded from file URLs from reaching other files or origins.
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);

                // Both clients are bound to the bank the library detected, and the view client
                // also gets the merchant key.
                webView.setWebChromeClient(new PayUWebChromeClient(bank));
                webView.setWebViewClient(new PayUWebViewClient(bank, merchantKey));

                // getBytes() encodes the form with the platform default charset.
                webView.postUrl(url, postData.getBytes());


            }

            @Override
            public void onBackApprove() {
                mLog.info("++++++++++++++++++++++++++ PayU BackScreen called ++++++++++++++++++++++++++ ");
                // Closes without setting a result, which again leaves RESULT_CANCELED.
                finish();

            }

            @Override
            public void onBackDismiss() {
                mLog.info("++++++++++++++++++++++++++ PayU onBackDismiss called ++++++++++++++++++++++++++ ");
                super.onBackDismiss();
            }

            @Override
            public void onBackButton(AlertDialog.Builder builder) {
                mLog.info("++++++++++++++++++++++++++ PayU onBackButton called ++++++++++++++++++++++++++ ");
                super.onBackButton(builder);
            }


        };
        // Built from the key and transaction id parsed above, which may be null if the post data
        // lacked them.
        CustomBrowserConfig customBrowserConfig = new CustomBrowserConfig(merchantKey, txnId);
        customBrowserConfig.setViewPortWideEnable(viewPortWide);
        // The next four settings turn off auto-approve, OTP auto-select and the merchant SMS
        // permission, and leave the back-button dialog enabled.
        customBrowserConfig.setAutoApprove(false);
        customBrowserConfig.setAutoSelectOTP(false);
        customBrowserConfig.setDisableBackButtonDialog(false);
        customBrowserConfig.setMerchantSMSPermission(false);
        customBrowserConfig.setPostURL(url);
        customBrowserConfig.setPostURL(url);

        CustomBrowser customBrowser = new CustomBrowser();
        // Starts the payment browser, and from here all control passes through the callback.
        customBrowser.addCustomBrowser(this, customBrowserConfig, cb);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
