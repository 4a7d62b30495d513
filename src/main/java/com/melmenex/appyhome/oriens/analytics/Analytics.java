/*
 * Sends the app's login, cart, payment and user-property records to Firebase Analytics. The
 * constructor stores the context and analytics instance in static fields, and also creates a
 * preference store and a database helper. setuserProperty uses those two to find the saved contact
 * number and its user details before tagging the analytics user. Each event method builds one
 * Bundle, from its arguments or from a JSON payload, and logs it under a fixed event name, so an
 * instance must be constructed first. setCurrentScreen, and setuserProperty through it, cast the
 * stored context to Activity.
 */
package com.melmenex.appyhome.oriens.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class Analytics {

    /**
     * Both this and context are static, so each new Analytics replaces the instance and context
     * that every existing Analytics object uses.
     */
    private static FirebaseAnalytics analytics;
    private static Context context;
    public static final String PARM_SUCCESS = "success";
    public static final String PARM_FAIL = "failure";
    private Shared_Preference mPreference;
    private DatabaseNewHelper dbhelper;


    public Analytics(Context context)
    {
        this.context = context;
        analytics =  FirebaseAnalytics.getInstance(context);
        mPreference = new Shared_Preference(context);
        dbhelper = new DatabaseNewHelper(context);
    }
    /**
     * Private and called only from setuserProperty, which turns collection on just before it sets
     * the user id.
     */
    private void setAnalytics(boolean isEnable)
    {
        if (Analytics.analytics == null)
            return;

        Analytics.analytics.setAnalyticsCollectionEnabled(isEnable);
    }
    /**
     * The context given to the constructor must be an Activity; any other Context makes this cast
     * throw ClassCastException.
     */
    public void setCurrentScreen(String screenName,String screenClass)
    {
        analytics.setCurrentScreen((Activity) context, screenName,screenClass);
    }

    public void setuserProperty()
    {
        if (Analytics.analytics == null)
            return;

        String contactNo = mPreference.getContactNo();
        if(contactNo == null)
            return;

        // Collection is enabled only once a contact number exists. The user id is set even when no
        // UserDetails row is found, but the properties below need that row.
        setAnalytics(true);
        UserDetails userDetails = dbhelper.getDetails(contactNo);
        analytics.setUserId(contactNo);
        if(userDetails != null)
        {
            String version = getVersion(context);
            String appName =context. getString(R.string.app_name);
            // store_id is a fixed literal, not read from the preferences or the database.
            analytics.setUserProperty("store_id","10017");
            analytics.setUserProperty("app_name",appName);
            analytics.setUserProperty("app_version",version);
            analytics.setUserProperty("cus_key",contactNo);
            // Marks the screen as Dashboard, so this path also needs an Activity context.
            setCurrentScreen("Dashboard","mainScreen");
        }
    }


    public void setLoginEvent(String phone,String status,String msg)
    {
        Bundle params = new Bundle();
        params.putString("cus_key", phone);
        params.putString("status", status);
        // A null or empty message leaves the msg key out of the event.
        if (!TextUtils.isEmpty(msg))
            params.putString("msg", msg);

        analytics.logEvent("login", params);
    }

    /**
     *
     * @param status   --  success or failure
     */
    public void addCart(JSONObject billingData,String status)
    {
        Bundle params = null;
        int i =0;
        params = new Bundle();
        params.putString("cus_key", JsonDataParser.getStringValueFromJSON(billingData,"contactnumber"));
        params.putString("store_id", JsonDataParser.getStringValueFromJSON(billingData,"storeid"));
        params.putString("so_item", JsonDataParser.getStringValueFromJSON(billingData,"so_item"));
        // The match ignores case, so "SUCCESS" and "success" both take this branch; a null status
        // throws NullPointerException.
        if(status.equalsIgnoreCase(PARM_SUCCESS))
        {

            JSONArray  items = JsonDataParser.getJsonArray(billingData, "so_item");
            // Every pass writes the same keys, so the event keeps only the last item's values: for
            // items A then B, item_id ends up as B's product id.
            for (i = 0; i < items.length(); i++) {
                JSONObject item = JsonDataParser.getJsonObject(items, i);
                params.putString("item_id", JsonDataParser.getStringValueFromJSON(item, "productid"));
                params.putString("quantity", JsonDataParser.getStringValueFromJSON(item, "qty"));
            }
        }
        else
        {
            // Non-success payloads read their items from "data" and add price, rate and tax per
            // item, again keeping only the last item's values.
            JSONArray  items = JsonDataParser.getJsonArray(billingData, "data");
            for (i = 0; i < items.length(); i++) {
                JSONObject item = JsonDataParser.getJsonObject(items, i);
                params.putString("item_id", JsonDataParser.getStringValueFromJSON(item, "productid"));
                params.putString("quantity", JsonDataParser.getStringValueFromJSON(item, "qty"));
                params.putString("price", JsonDataParser.getStringValueFromJSON(item, "price"));
                params.putString("rate", JsonDataParser.getStringValueFromJSON(item, "rate"));
                params.putString("tax", JsonDataParser.getStringValueFromJSON(item, "gst_percentage"));
                params.putString("dp", JsonDataParser.getStringValueFromJSON(item, "gst_percentage"));
            }
            params.putString("start_date", JsonDataParser.getStringValueFromJSON(billingData, "orderdate"));
            params.putString("time", JsonDataParser.getStringValueFromJSON(billingData, "ordertime"));
            // On this branch only, the status is stored under the key "success".
            params.putString("success", status);
        }

        analytics.logEvent("add_to_cart", params);
    }

    /**
     * 1.Send payment process data
     * 2.If status is success then send success data
     * @param phno  --customer key
     * @param status --success or failure
     */
    public void paymentProcess(String txnId,String phno,String status,String payUResponse,String merchantResponce)
    {
        Bundle params = new Bundle();
        params.putString("cus_key",phno);
        params.putString("transaction_id",txnId);
        params.putString("status",status);
        params.putString("payu_resp",payUResponse);
        params.putString("merchant_resp",merchantResponce);

        analytics.logEvent("checkout_progress", params);
        // Unlike addCart, this match is case-sensitive, so "SUCCESS" logs only checkout_progress.
        // "success" also logs the same bundle a second time as ecommerce_purchase.
        if(status.equals(PARM_SUCCESS))
            analytics.logEvent("ecommerce_purchase",params);
    }


    private String getVersion(Context context) {
        // Returned unchanged when the package lookup throws NameNotFoundException.
        String versionName = "-1";

        try {
            PackageInfo pInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
