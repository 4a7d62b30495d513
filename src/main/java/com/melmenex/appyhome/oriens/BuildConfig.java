package com.melmenex.appyhome.oriens;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.melmenex.appyhome.oriens";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "oriensindia";
    public static final int VERSION_CODE = 120;
    public static final String VERSION_NAME = "1.0.151_120L";
    public static final String appId = "YOUR_ONESIGNAL_APP_ID";
    public static final int country_code = 91;
    public static final String flavor = "oriensindia";
    public static final int pincode_length = 6;
    public static final int storeid = 10017;
}
