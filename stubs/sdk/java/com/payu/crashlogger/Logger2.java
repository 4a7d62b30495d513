// Stand-in for PayU crash logger's Logger2 (the PayU SDKs' debug log): writes each line to logcat
// under the tag "PAYU".
package com.payu.crashlogger;

import android.util.Log;

public final class Logger2 {

    private Logger2() {
    }

    public static void log(String message) {
        Log.d("PAYU", message);
    }
}
