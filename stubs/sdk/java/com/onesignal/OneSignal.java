// Stand-in for OneSignal 4 (push notification SDK): there is no OneSignal server here to register the
// device with or to send pushes, so this class keeps the settings the app makes and hands each push
// that arrives through notificationReceived(...) to the app's handler, the class named by the manifest
// meta-data "com.onesignal.NotificationServiceExtension", as the SDK does for a received push.
package com.onesignal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public final class OneSignal {

    /** Log levels, from quietest to most verbose. */
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    /** The app's handler for pushes, named in the manifest meta-data {@link #EXTENSION_META_DATA}. */
    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    static final String EXTENSION_META_DATA = "com.onesignal.NotificationServiceExtension";
    private static final String TAG = "OneSignal";

    private static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    private static Context appContext;
    private static String appId;
    private static boolean locationShared;
    private static boolean pushDisabled;
    private static OSRemoteNotificationReceivedHandler remoteNotificationHandler;

    private OneSignal() {
    }

    /** The first level applies to logcat; alerts on screen (the second level) are never shown here. */
    public static void setLogLevel(LOG_LEVEL logCat, LOG_LEVEL visual) {
        logCatLevel = logCat;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        remoteNotificationHandler = loadExtension(appContext);
        log(LOG_LEVEL.DEBUG, "initWithContext, notification handler: " + remoteNotificationHandler);
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
        log(LOG_LEVEL.DEBUG, "setAppId: " + newAppId);
    }

    public static void setLocationShared(boolean enable) {
        locationShared = enable;
        log(LOG_LEVEL.DEBUG, "setLocationShared: " + enable);
    }

    /** Marks this device's subscription as off; pushes come from the server, which is not here. */
    public static void disablePush(boolean disable) {
        pushDisabled = disable;
        log(LOG_LEVEL.DEBUG, "disablePush: " + disable);
    }

    /**
     * Where a push reaches this device: the notification JSON (title, body, additionalData ...) is
     * wrapped in an event and given to the app's handler, which OneSignal finds through the manifest
     * meta-data. Without a handler the push is only logged.
     */
    public static void notificationReceived(Context context, JSONObject notification) {
        Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        OSRemoteNotificationReceivedHandler handler = remoteNotificationHandler;
        if (handler == null) {
            handler = loadExtension(ctx);
            remoteNotificationHandler = handler;
        }
        log(LOG_LEVEL.DEBUG, "notification received for app " + appId + ": " + notification);
        if (handler == null) {
            log(LOG_LEVEL.WARN, "no " + EXTENSION_META_DATA + " handler, notification not handled");
            return;
        }
        handler.remoteNotificationReceived(ctx, new OSNotificationReceivedEvent(notification));
    }

    private static OSRemoteNotificationReceivedHandler loadExtension(Context context) {
        String className = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                className = metaData.getString(EXTENSION_META_DATA);
            }
            if (className == null) {
                return null;
            }
            Object extension = Class.forName(className).getDeclaredConstructor().newInstance();
            if (extension instanceof OSRemoteNotificationReceivedHandler) {
                return (OSRemoteNotificationReceivedHandler) extension;
            }
            log(LOG_LEVEL.ERROR, className + " does not implement OSRemoteNotificationReceivedHandler");
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            log(LOG_LEVEL.ERROR, "cannot load " + EXTENSION_META_DATA + " " + className + ": " + e);
        }
        return null;
    }

    private static void log(LOG_LEVEL level, String message) {
        if (level.ordinal() <= logCatLevel.ordinal() && level != LOG_LEVEL.NONE) {
            Log.println(level.ordinal() <= LOG_LEVEL.ERROR.ordinal() ? Log.ERROR
                    : level == LOG_LEVEL.WARN ? Log.WARN : Log.DEBUG, TAG, message);
        }
    }
}
