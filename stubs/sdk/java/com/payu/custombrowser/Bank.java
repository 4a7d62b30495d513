// Stand-in for PayU CustomBrowser's Bank (online payment page): the payment page that the WebView
// clients belong to; it holds nothing here.
package com.payu.custombrowser;

public class Bank {
}
