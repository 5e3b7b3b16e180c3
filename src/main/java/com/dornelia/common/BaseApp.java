/*
 * Application class that loads a native library once, when the class is initialized. It then hands
 * the attach and create callbacks to YDApplication first and to Helper and Docking afterwards.
 */
package com.dornelia.common;

import android.content.Context;

import com.common.decrypt_string;
import com.google.android.gms.Docking;
import com.brabedex.android.Helper;
import com.ydtx.rhsdk.YDApplication;

public class BaseApp extends YDApplication {

    static {
        System.loadLibrary(decrypt_string.decrypt(new int[]{33507, 141, 130, 151, 138, 149, 134, 206, 143, 138, 129}));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is already attached when Helper and Docking
        // receive this application.
        Helper.init(this);
        Docking.fromApplicationAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Docking.fromApplicationOnCreate(this);
    }
}
