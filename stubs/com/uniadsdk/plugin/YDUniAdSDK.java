/*
 * Stand-in for the ad SDK. It keeps the context it is given and logs each call under the tag
 * "YDUniAdSDK". No ad network is here: with a context, a shown ad is watched to its end (shown,
 * rewarded, closed); without one, the show fails.
 */
package com.uniadsdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.utils.Consts;
import com.ydtx.rhsdk.utils.SimplePreference;

public class YDUniAdSDK {
    private static final YDUniAdSDK INSTANCE = new YDUniAdSDK();
    private Context context;

    public static YDUniAdSDK getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void reInit(Activity activity) {
        log("reInit");
        context = activity;
        SimplePreference.putInt(Consts.KEY_IS_OK, 1, activity);
    }

    public void showAdByScene(Context context, String scene, IAdListener listener) {
        log("showAdByScene " + scene);
        if (context == null) {
            listener.onFailed(-1, "no context to show an ad in");
            return;
        }
        listener.onShow();
        listener.onReward(scene, 1);
        listener.onClosed();
    }

    public void delayShowAdByScene(final Context context, final String scene, long millis, final IAdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdByScene(context, scene, listener);
            }
        }, millis);
    }

    public void showFloatingView(Activity activity) { log("showFloatingView"); }
    public void onScreenTouchEvent() { log("onScreenTouchEvent"); }
    public void onScreenTouchEventXY(MotionEvent event) { log("onScreenTouchEventXY " + event.getX() + "," + event.getY()); }
    public void onCreate() { log("onCreate"); }
    public void onStart() { log("onStart"); }
    public void onResume() { log("onResume"); }
    public void onPause() { log("onPause"); }
    public void onStop() { log("onStop"); }
    public void onDestory() { log("onDestory"); }

    private static void log(String message) {
        Log.i("YDUniAdSDK", message);
    }
}
