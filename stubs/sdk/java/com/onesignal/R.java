// Stand-in for the resources of OneSignal 4 (push notification SDK): its fallback notification icon,
// here the platform's own info icon.
package com.onesignal;

public final class R {
    public static final class drawable {
        public static final int ic_os_notification_fallback_white_24dp = android.R.drawable.ic_dialog_info;
    }
}
