/*
 * Writes the game's Java-side trace lines to the Android log.
 */
package com.brabedex.android;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
