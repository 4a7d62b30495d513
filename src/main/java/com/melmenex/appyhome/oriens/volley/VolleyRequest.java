package com.melmenex.appyhome.oriens.volley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue. The queue is made on the application context the
 * first time a request is added.
 */
public class VolleyRequest {

    private static final String TAG = "VolleyRequest";
    private static VolleyRequest volleyRequest;
    private final Context context;
    private RequestQueue requestQueue;

    private VolleyRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VolleyRequest getInstances(Context context) {
        if (volleyRequest == null) {
            volleyRequest = new VolleyRequest(context);
        }
        return volleyRequest;
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
