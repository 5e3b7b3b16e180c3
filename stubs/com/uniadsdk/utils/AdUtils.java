/*
 * Stand-in for the ad SDK's report helper: a report is written to the log under the tag "AdUtils".
 */
package com.uniadsdk.utils;

import android.util.Log;

public class AdUtils {
    public static void doTDCommonReport(String event, String key, String value) {
        Log.i("AdUtils", event + " " + key + "=" + value);
    }
}
