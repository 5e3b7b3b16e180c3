/*
 * Stand-in for the channel/sign-in SDK. It keeps the application, the listener and the activity
 * given to init, and logs each callback it is handed under the tag "YDSDK". No account service is
 * here, so init reports a failed sign-in (code 5) to the listener.
 */
package com.ydtx.rhsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ydtx.rhsdk.plugin.YDUser;

import java.util.Arrays;

public class YDSDK {
    private static final YDSDK INSTANCE = new YDSDK();
    Application application;
    private IYDActivitySDKListener listener;

    public static YDSDK getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void setSDKListener(IYDActivitySDKListener listener) {
        this.listener = listener;
    }

    public void init(Activity activity) {
        log("init");
        YDUser.getInstance().init(activity);
        if (listener != null) {
            listener.onResult(5, "no account service in this stand-in");
        }
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onCreate() { log("onCreate"); }
    public void onStart() { log("onStart"); }
    public void onRestart() { log("onRestart"); }
    public void onResume() { log("onResume"); }
    public void onPause() { log("onPause"); }
    public void onStop() { log("onStop"); }
    public void onDestroy() { log("onDestroy"); }
    public void onNewIntent(Intent intent) { log("onNewIntent " + intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    private static void log(String message) {
        Log.i("YDSDK", message);
    }
}
