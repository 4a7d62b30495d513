package com.melmenex.appyhome.oriens.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe readers for server JSON. None of them throws: a text that does not parse, a missing
 * key or a null input gives null for objects and arrays, "" for strings and 0 for numbers.
 */
public class JsonDataParser {

    public static JSONObject getJsonObject(String jsonText) {
        if (jsonText == null) {
            return null;
        }
        try {
            return new JSONObject(jsonText);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getJsonObject(JSONArray jsonArray, int index) {
        if (jsonArray == null) {
            return null;
        }
        return jsonArray.optJSONObject(index);
    }

    public static JSONArray getJsonArray(String jsonText) {
        if (jsonText == null) {
            return null;
        }
        try {
            return new JSONArray(jsonText);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return null;
        }
        return jsonObject.optJSONArray(key);
    }

    /**
     * A JSON null reads as "" too, not as the text "null".
     */
    public static String getStringValueFromJSON(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null || jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    /**
     * Numeric strings such as "12" are read as numbers.
     */
    public static int getIntegerValueFromJSON(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return 0;
        }
        return jsonObject.optInt(key, 0);
    }

    public static double getDoubleValueFromJSON(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return 0;
        }
        return jsonObject.optDouble(key, 0);
    }
}
