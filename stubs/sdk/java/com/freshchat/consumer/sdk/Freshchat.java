// Stand-in for the Freshchat SDK (in-app support chat): there is no Freshchat server here, so this
// keeps the configuration, the chat user, the user's properties and the push token that the app gives
// it, and opening the conversations only tells the user, in a toast, that support chat is not
// available.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.HashMap;
import java.util.Map;

public class Freshchat {

    private static final String TAG = "Freshchat";
    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private String pushRegistrationToken;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    /** The current chat user, to fill in and pass back to setUser. */
    public FreshchatUser getUser() {
        return user;
    }

    /** Refused before init. */
    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        checkInit("setUser");
        this.user = user;
        Log.d(TAG, "user: " + user);
    }

    /** Refused before init. */
    public void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        checkInit("setUserProperties");
        userProperties.putAll(properties);
        Log.d(TAG, "user properties: " + userProperties);
    }

    public void setPushRegistrationToken(String token) {
        pushRegistrationToken = token;
    }

    public static void showConversations(Context context) {
        Toast.makeText(context, "Support chat is not available", Toast.LENGTH_SHORT).show();
    }

    private void checkInit(String method) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException(method + " called before init");
        }
    }
}
