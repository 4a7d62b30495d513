/*
 * Keeps the app's login details, store profile, cached server config and display settings as
 * key-value pairs in the private preferences file named "name", the same file SessionManager uses.
 * Each setter writes through one editor built in the constructor, and most save with apply.
 * Getters read straight from the preferences, with a default chosen per key. checkLogin sends a
 * logged-out user to the login screen after clear, which empties the whole file but leaves
 * placeholder values under a fixed set of keys.
 */
package com.melmenex.appyhome.oriens.pref;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmenex.appyhome.oriens.App;
import com.melmenex.appyhome.oriens.activities.LoginActivity_new;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class Shared_Preference {
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private Logger mLog = new Logger();
    /**
     * The scratch card keys are public so callers can use the key names directly. They are reset
     * to empty strings by clear.
     */
    public String KEY_WINNER_CARD = "winner_scratchcard";
    public String KEY_LOOSER_CARD = "losser_scratchcard";
    public String KEY_USERNAME = "username";
    public String KEY_PASSWORD = "password";
    public String KEY_MOBILE = "contactNo";
    public String KEY_REGISTER = "registerid";
    public String KEY_IS_LOGIN = "isLogin";
    public String KEY_IS_PRICE_INCLUDE_GST = "isPriceIncGST";
    public String KEY_USER_KEY = "userKey";
    public String KEY_STORE_ID = "storeid";
    public String KEY_IMAGE_DATA = "image_data";
    public String KEY_PAYMENT_MODES_CONFIG = "payment_mode";
    public String KEY_STARTED_VIDEO_URL = "started_video_url";
    public String KEY_DIST_DESIGNATION = "dist_designation";

    public String KEY_STORE_NAME = "storeName";
    public String KEY_STORE_EMAIL = "storeEmail";
    public String KEY_STORE_CONTACT = "storePhone";
    public String KEY_STORE_ADDRESS = "storeAddress";
    public String KEY_STORE_GST = "storeGst";
    public String In_App_Notify = "In_App_Notify";
    /**
     * Holds a JSON string that Gson builds from a map of string sets, not a plain value.
     */
    public String KEY_CATEGORY2 = "cat2";

    /**
     * Holds the raw JSON array text that getPreferedCourier parses on each read.
     */
    public String KEY_COURIERS = "couriers";
    public String KEY_IS_NEW_USER = "is_new_user";
    public String KEY_USER_TYPE = "user_type";


    public String KEY_CART_LIMIT = "cart_limit";
    /**
     * These two keys get no placeholder in clear, so after logout their getters fall back to their
     * defaults.
     */
    private String KEY_VPA = "vpa";
    private String KEY_DISPLAY_INVOICE_CONFIG = "display_invoice_config";

    /**
     * One editor serves all setters, and each setter saves right after its puts.
     */
    public Shared_Preference(Context context) {
        this.context = context;
        mSharedPreferences = context.getSharedPreferences("name", Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }


    /**
     * Also sets the isLogin flag that isLoggedIn and checkLogin read. apply saves asynchronously,
     * but the new values are visible to reads at once.
     */
    public void saveLoginDetails(String username, String name, String password, String mobileno, String registerid) {
        editor.putString(KEY_USERNAME, username);
        editor.putString(KEY_PASSWORD, password);
        editor.putString(KEY_MOBILE, mobileno);
        editor.putString(KEY_REGISTER, registerid);
        editor.putBoolean(KEY_IS_LOGIN, true);
        editor.apply();
    }


    /**
     * Does nothing when the flag is set. Otherwise it wipes the file, opens the login screen and
     * finishes the current screen. Any exception, such as the cast failing when the context is not
     * an Activity, is only logged, and by then the login screen has already been started.
     */
    public void checkLogin() {
        try {

            if (!this.isLoggedIn()) {

                // clear all data from Session
                clear();

                if (this.context == null) {
                    App.getInstance();
                    this.context = App.getAppContext();
                }

                // Start at the login screen
                Intent i = new Intent(context, LoginActivity_new.class);

                // Closing all the Activities from stack
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Add new Flag to start new Activity
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Keep the login screen out of recents
                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, which is added above.
                context.startActivity(i);
                ((Activity) context).finish();
            }

        } catch (Exception e) {
            String msg = "Session got exception. " + e.getMessage();
            mLog.warning(msg);
        }

    }

    /**
     * Reads only the isLogin key. SessionManager's separate "login" key does not affect it.
     */
    public boolean isLoggedIn() {

        return mSharedPreferences.getBoolean(KEY_IS_LOGIN, false);
    }


    public String getContactNo() {
        return mSharedPreferences.getString(KEY_MOBILE, null);
    }

    public String getUserName() {
        return mSharedPreferences.getString(KEY_USERNAME, null);
    }

    public String getRegisterNo() {
        return mSharedPreferences.getString(KEY_REGISTER, null);
    }

    public String getPass() {
        return mSharedPreferences.getString(KEY_PASSWORD, null);
    }

    /**
     * Each value is null if that key was never written, or the empty string after clear.
     */
    public Map<String, String> getUser() {
        Map<String, String> user = new HashMap<String, String>();
        user.put(KEY_USERNAME, mSharedPreferences.getString(KEY_USERNAME, null));
        user.put(KEY_PASSWORD, mSharedPreferences.getString(KEY_PASSWORD, null));
        user.put(KEY_MOBILE, mSharedPreferences.getString(KEY_MOBILE, null));
        user.put(KEY_REGISTER, mSharedPreferences.getString(KEY_REGISTER, null));

        return user;
    }

    public void setUserKey(String key) {
        editor.putString(KEY_USER_KEY, key);
        editor.apply();
    }

    public void resetIsLoggedIn() {
        editor.putBoolean(KEY_IS_LOGIN, false);
        editor.apply();
    }

    public String getUserKey() {
        // The user key gets no placeholder in clear, so this reads "" both before any set and
        // after logout.
        return mSharedPreferences.getString(KEY_USER_KEY, "");
    }

    public void setStoreId(String storeId) {
        editor.putString(KEY_STORE_ID, storeId);
        editor.apply();
    }


    public void setCodedetails(String Codedetails) {
        // Uses a literal key with no field. clear removes it, so getCodedetails then returns "".
        editor.putString("Codedetails", Codedetails);
        editor.apply();
    }

    public String getStoreId() {
        return mSharedPreferences.getString(KEY_STORE_ID, "");
    }

    public String getCodedetails() {
        return mSharedPreferences.getString("Codedetails", "");
    }

    /** The home ticker's announcement lines, as the JSON array that login receives. */
    public void setAnnouncements(String announcements) {
        editor.putString("Announcements", announcements);
        editor.apply();
    }

    public String getAnnouncements() {
        // The "[]" default lets a caller parse the result as an empty JSON array before one is
        // stored. clear removes the key, which restores this default.
        return mSharedPreferences.getString("Announcements", "[]");
    }

    public void setStoreName(String storeName) {
        editor.putString(KEY_STORE_NAME, storeName);
        editor.apply();
    }

    public String getStoreName() {
        return mSharedPreferences.getString(KEY_STORE_NAME, "");
    }

    public void setStoreAddress(String storeAddress) {
        editor.putString(KEY_STORE_ADDRESS, storeAddress);
        editor.apply();
    }

    public String getStoreAddress() {
        return mSharedPreferences.getString(KEY_STORE_ADDRESS, "");
    }

    public void setStoreContact(String storeContact) {
        editor.putString(KEY_STORE_CONTACT, storeContact);
        editor.apply();
    }

    public String getStoreContact() {
        return mSharedPreferences.getString(KEY_STORE_CONTACT, "");
    }

    public void setStoreEmail(String storeEmail) {
        editor.putString(KEY_STORE_EMAIL, storeEmail);
        editor.apply();
    }

    public String getStoreEmail() {
        return mSharedPreferences.getString(KEY_STORE_EMAIL, "");
    }

    public void setStoreGst(String storeGst) {
        editor.putString(KEY_STORE_GST, storeGst);
        editor.apply();
    }


    public void setinappnotification(int inApp_Notify) {
        editor.putInt(In_App_Notify, inApp_Notify);
        editor.apply();
    }

    public int getIn_App_Notify() {
        // Returns 0 until a value is set and again after clear, which removes this key.
        return mSharedPreferences.getInt(In_App_Notify, 0);

    }


    public String getStoreGst() {
        return mSharedPreferences.getString(KEY_STORE_GST, "");
    }

    public void setCategory2(HashMap<String, Set<String>> cat2Map) {
        // The TypeToken keeps the nested generic types for Gson. getCategory2 builds the same type
        // to read the JSON back into a map of sets.
        Type listOfTestObject = new TypeToken<HashMap<String, Set<String>>>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(cat2Map, listOfTestObject);
        editor.putString(KEY_CATEGORY2, json);
        editor.apply();
    }

    /**
     * Returns a new empty map when the key is missing or empty, as it is after clear. Otherwise it
     * returns the map Gson rebuilds from the stored JSON.
     */
    public HashMap<String, Set<String>> getCategory2() {
        HashMap<String, Set<String>> category = new HashMap<>();
        Type listOfTestObject = new TypeToken<HashMap<String, Set<String>>>() {
        }.getType();
        String json = mSharedPreferences.getString(KEY_CATEGORY2, null);
        if (json != null && !TextUtils.isEmpty(json)) {
            category = new Gson().fromJson(json, listOfTestObject);
        }
        return category;
    }

    public void setPreferedCouriers(String response) {
        editor.putString(KEY_COURIERS, response);
        editor.apply();
    }

    /**
     * Parses the stored array and collects each element's courier_name, so [{"courier_name":"X"}]
     * gives a list holding that one value. An element that is not a JSON object is skipped after
     * its stack trace is printed.
     */
    public ArrayList<String> getPreferedCourier() {
        ArrayList<String> couriersList = new ArrayList<>();
        JSONArray jsonArray = null;
        try {
            // Parsing fails on the empty default and on the empty placeholder clear writes. The
            // result stays null in those cases, so this method then returns null rather than an
            // empty list.
            jsonArray = new JSONArray(mSharedPreferences.getString(KEY_COURIERS, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    couriersList.add(JsonDataParser.getStringValueFromJSON(jsonArray.getJSONObject(i), "courier_name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return couriersList;
        } else
            return null;

    }

    public void setIsNewUser(int value) {
        editor.putInt(KEY_IS_NEW_USER, value);
        editor.apply();
    }

    public int getIsNewUser() {
        // Returns 0 when never set or after clear, since clear gives this key no placeholder.
        return mSharedPreferences.getInt(KEY_IS_NEW_USER, 0);
    }

    public void setUserType(String response) {
        editor.putString(KEY_USER_TYPE, response);
        editor.apply();
    }

    public String getUserType() {
        return mSharedPreferences.getString(KEY_USER_TYPE, "");
    }

    public void setKEY_CART_LIMIT(String response) {


        editor.putString(KEY_CART_LIMIT, response);
        editor.apply();


    }

    public String getKEY_CART_LIMIT() {
        // Returns null if never set, but the empty string after clear, which writes "" here.
        // Callers must handle both. The image data, designation and payment mode getters behave
        // the same way.
        return mSharedPreferences.getString(KEY_CART_LIMIT, null);
    }

    public void setKEY_IMAGE_DATA(String response) {


        editor.putString(KEY_IMAGE_DATA, response);
        editor.apply();


    }

    public String getKEY_IMAGE_DATA() {
        return mSharedPreferences.getString(KEY_IMAGE_DATA, null);
    }

    public void setKEY_DIST_DESIGNATION(String response) {

        editor.putString(KEY_DIST_DESIGNATION, response);
        editor.apply();


    }

    public String getKEY_DIST_DESIGNATION() {
        return mSharedPreferences.getString(KEY_DIST_DESIGNATION, null);
    }


    public void savePaymentModesFromConfig(JSONArray paymentModes) {

        // Only the array's JSON text is stored. A null array throws a NullPointerException here.
        editor.putString(KEY_PAYMENT_MODES_CONFIG, paymentModes.toString());
        editor.apply();
    }

    public String getPaymentModesFromConfig() {
        return mSharedPreferences.getString(KEY_PAYMENT_MODES_CONFIG, null);
    }

    public void setKEY_STARTED_VIDEO_URL(String response) {


        editor.putString(KEY_STARTED_VIDEO_URL, response);
        editor.apply();


    }

    public String getKEY_STARTED_VIDEO_URL() {
        // This key gets no placeholder in clear, so it reads as null again after logout.
        return mSharedPreferences.getString(KEY_STARTED_VIDEO_URL, null);
    }

    /**
     * After this runs, isLoggedIn is false and every string getter returns either an empty string
     * or its own default.
     */
    public void clear() {

        SharedPreferences.Editor mEditor = mSharedPreferences.edit();

        mEditor.putString(KEY_PASSWORD, "");
        mEditor.putString(KEY_USERNAME, "");
        mEditor.putString(KEY_MOBILE, "");
        mEditor.putString(KEY_REGISTER, "");
        mEditor.putBoolean(KEY_IS_LOGIN, false);
        mEditor.putString(KEY_STORE_NAME, "");
        mEditor.putString(KEY_STORE_ADDRESS, "");
        mEditor.putString(KEY_STORE_CONTACT, "");
        mEditor.putString(KEY_STORE_EMAIL, "");
        mEditor.putString(KEY_STORE_GST, "");
        mEditor.putString(KEY_COURIERS, "");
        mEditor.putString(KEY_IMAGE_DATA, "");
        mEditor.putString(KEY_PAYMENT_MODES_CONFIG, "");
        mEditor.putString(KEY_CART_LIMIT, "");
        mEditor.putString(KEY_WINNER_CARD, "");
        mEditor.putString(KEY_LOOSER_CARD, "");
        mEditor.putString(KEY_DIST_DESIGNATION, "");


        // At commit the editor's clear is carried out before its puts. All other keys in the file,
        // including SessionManager's, are removed, and only the keys written above remain, holding
        // the empty string or false.
        mEditor.clear();
        mEditor.apply();
        mEditor.commit();

    }

    public void setWinnerScratchGIF(String response) {
        editor.putString(KEY_WINNER_CARD, response);
        editor.apply();
    }

    public String getWinnerScratchGIF() {
        // Returns "" both before a set and after clear, so an empty result cannot tell the two
        // cases apart.
        return mSharedPreferences.getString(KEY_WINNER_CARD, "");
    }

    public void setLooserScratchGIF(String response) {
        editor.putString(KEY_LOOSER_CARD, response);
        editor.apply();
    }

    public String getLooserScratchGIF() {
        return mSharedPreferences.getString(KEY_LOOSER_CARD, "");
    }

    public void setVPA(String vpa) {
        editor.putString(KEY_VPA, vpa);
        editor.apply();
        editor.commit();
    }

    public String getVPA() {
        // Returns "" until setVPA runs and again after clear.
        return mSharedPreferences.getString(KEY_VPA, "");
    }

    public void setKEY_DISPLAY_INVOICE_CONFIG(int value) {
        editor.putInt(KEY_DISPLAY_INVOICE_CONFIG, value);
        editor.apply();
        editor.commit();
    }

    public int getKEY_DISPLAY_INVOICE_CONFIG() {
        // Returns 0 when unset or after clear.
        return mSharedPreferences.getInt(KEY_DISPLAY_INVOICE_CONFIG, 0);
    }


}
