/*
 * Stand-in for the channel SDK's preference helper: ints kept in the app's SharedPreferences.
 */
package com.ydtx.rhsdk.utils;

import android.content.Context;

public class SimplePreference {
    private static final String FILE = "yd_simple_preference";

    public static void putInt(String key, int value, Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
