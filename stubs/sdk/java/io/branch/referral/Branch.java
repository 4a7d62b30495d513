// Stand-in for the Branch SDK (deep-link attribution): there is no Branch server here to resolve a
// link, so initSession answers locally from the query parameters of the Uri that opened the app
// (e.g. ?referrer=9876543210&~stage=product-page&$marketing_title=123), or with an error when the Uri
// carries none.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    /** Receives the link parameters, or an error, once a session has started. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static final String TAG = "BranchSDK";
    private static Branch instance;
    private static boolean logging;
    private static boolean testMode;

    private Branch() {
    }

    public static void enableLogging() {
        logging = true;
    }

    public static void enableTestMode() {
        testMode = true;
    }

    public static void disableTestMode() {
        testMode = false;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
            log("Branch instance created, test mode: " + testMode);
        }
        return instance;
    }

    /** Null until getAutoInstance has run. */
    public static synchronized Branch getInstance() {
        return instance;
    }

    /**
     * Starts a session for the link that opened the activity; the listener is called later on the
     * main thread with the link's query parameters as a JSON object of strings.
     */
    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        BranchError error = null;
        String query = data != null && data.isHierarchical() ? data.getEncodedQuery() : null;
        if (TextUtils.isEmpty(query)) {
            error = new BranchError("No deep link parameters in " + data);
        } else {
            // Split by hand: Uri.getQueryParameter does not find names such as "$marketing_title"
            // that are written unencoded.
            try {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
                    if (!name.isEmpty()) {
                        params.put(name, eq < 0 ? "" : Uri.decode(pair.substring(eq + 1)));
                    }
                }
            } catch (JSONException e) {
                error = new BranchError("Bad deep link " + data + ": " + e.getMessage());
            }
        }
        log("initSession " + data + " -> " + (error == null ? params : error.getMessage()));
        if (callback != null) {
            final BranchError result = error;
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(params, result));
        }
        return true;
    }

    private static void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
