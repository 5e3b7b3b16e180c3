/*
 * Stand-in for the channel SDK's user plugin: every feature counts as supported, and exit finishes
 * the activity that YDSDK.init was given.
 */
package com.ydtx.rhsdk.plugin;

import android.app.Activity;

public class YDUser {
    private static final YDUser INSTANCE = new YDUser();
    private Activity activity;

    public static YDUser getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public boolean isSupport(String feature) {
        return true;
    }

    public void exit() {
        if (activity != null) {
            activity.finish();
        }
    }
}
