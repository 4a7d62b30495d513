// Stand-in for PayU CustomBrowser's PayUWebViewClient (online payment page): a plain WebViewClient for
// the payment page of a Bank and a merchant key.
package com.payu.custombrowser;

import android.webkit.WebViewClient;

public class PayUWebViewClient extends WebViewClient {

    private final Bank bank;
    private final String merchantKey;

    public PayUWebViewClient(Bank bank, String merchantKey) {
        this.bank = bank;
        this.merchantKey = merchantKey;
    }
}
