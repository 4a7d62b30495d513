/*
 * String constants for tagging login logs and labelling login success or failure.
 */
package com.melmenex.appyhome.oriens.utils;

public class KeyValues {

    public static final String LOGIN_TAG = "LOGIN" ;
    public static final String LOGIN_SUCCESS = "SUCCESS" ;
    public static final String LOGIN_FAILURE = "Failed" ;
}
