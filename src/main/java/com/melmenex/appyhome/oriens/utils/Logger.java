package com.melmenex.appyhome.oriens.utils;

import android.util.Log;

/**
 * Small logcat wrapper named after java.util.logging's levels: info, warning and severe write at
 * Log.i, Log.w and Log.e under the logger's tag.
 */
public class Logger {

    private final String tag;

    public Logger() {
        this("Oriens");
    }

    public Logger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, String.valueOf(message));
    }

    public void warning(String message) {
        Log.w(tag, String.valueOf(message));
    }

    public void severe(String message) {
        Log.e(tag, String.valueOf(message));
    }
}
