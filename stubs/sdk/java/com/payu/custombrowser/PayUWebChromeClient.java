// Stand-in for PayU CustomBrowser's PayUWebChromeClient (online payment page): a plain WebChromeClient
// for the payment page of a Bank.
package com.payu.custombrowser;

import android.webkit.WebChromeClient;

public class PayUWebChromeClient extends WebChromeClient {

    private final Bank bank;

    public PayUWebChromeClient(Bank bank) {
        this.bank = bank;
    }
}
