/*
 * Stand-in for the channel SDK's Application: it hands itself to YDSDK as soon as it has a context.
 */
package com.ydtx.rhsdk;

import android.app.Application;
import android.content.Context;

public class YDApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        YDSDK.getInstance().application = this;
    }
}
