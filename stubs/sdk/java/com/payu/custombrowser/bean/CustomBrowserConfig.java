// Stand-in for PayU CustomBrowser's CustomBrowserConfig (online payment page): the settings of one
// payment: merchant key, transaction id, post URL and the page options the app sets.
package com.payu.custombrowser.bean;

public class CustomBrowserConfig {

    public final String merchantKey;
    public final String txnId;
    private String postURL;
    private boolean viewPortWideEnable;
    private boolean autoApprove;
    private boolean autoSelectOTP;
    private boolean disableBackButtonDialog;
    private boolean merchantSMSPermission;

    public CustomBrowserConfig(String merchantKey, String txnId) {
        this.merchantKey = merchantKey;
        this.txnId = txnId;
    }

    public void setPostURL(String postURL) {
        this.postURL = postURL;
    }

    public void setViewPortWideEnable(boolean viewPortWideEnable) {
        this.viewPortWideEnable = viewPortWideEnable;
    }

    public void setAutoApprove(boolean autoApprove) {
        this.autoApprove = autoApprove;
    }

    public void setAutoSelectOTP(boolean autoSelectOTP) {
        this.autoSelectOTP = autoSelectOTP;
    }

    public void setDisableBackButtonDialog(boolean disableBackButtonDialog) {
        this.disableBackButtonDialog = disableBackButtonDialog;
    }

    public void setMerchantSMSPermission(boolean merchantSMSPermission) {
        this.merchantSMSPermission = merchantSMSPermission;
    }
}
