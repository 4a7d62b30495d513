/*
 * Static helpers that turn device state into short strings for the login requests. Each method
 * reads its value fresh on every call, with no caching. getNetworkClass asks the
 * ConnectivityManager for the active network and maps a mobile subtype to a generation label.
 * getAppVersion asks the PackageManager about this package, and the device name comes from
 * BasicUtils.
 */
package com.melmenex.appyhome.oriens.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.melmenex.appyhome.oriens.utils.BasicUtils;

/**
 * Device details sent with the login requests (imei, model, network, appversion, os).
 */
public class Utils {

    /**
     * Apps cannot read the IMEI; like the newer login screen this sends the ANDROID_ID.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return BasicUtils.getDeviceName();
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", or "-" when offline or the mobile type is unknown.
     */
    public static String getNetworkClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network and gives "-".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "-";
        }
        // Wi-Fi is reported without looking at the subtype. Any other non-mobile type, such as
        // ethernet, gives "-".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "-";
        }
        // For example, NETWORK_TYPE_LTE gives "4G" and HSPAP gives "3G". IWLAN is grouped with 4G,
        // and an unlisted subtype falls to "-".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "-";
        }
    }

    /**
     * The versionName of the installed package, or "" when the lookup fails.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string is sent rather than null when the package lookup fails.
            return "";
        }
    }

    /**
     * The Android release, for example "14".
     */
    public static String getOS() {
        // Only the release string is returned, not the API level.
        return Build.VERSION.RELEASE;
    }
}
