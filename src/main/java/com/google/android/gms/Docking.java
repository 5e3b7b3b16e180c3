/*
 * Keeps the application and the latest activity that the app hands over, and shows toasts over
 * them. showToast may be called from any thread: the toast is always made on the main thread.
 */
package com.google.android.gms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Docking {
    private static Application application;
    private static Activity activity;

    public static void fromApplicationAttachBaseContext(Application app) {
        application = app;
    }

    public static void fromApplicationOnCreate(Application app) {
        application = app;
    }

    public static void fromActivityOnCreate(Activity act) {
        activity = act;
    }

    /**
     * Shows a short toast over the kept activity, or over the application when no activity is kept.
     */
    public static void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = activity != null ? activity : application;
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
