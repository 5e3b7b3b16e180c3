/*
 * The Application loads two native libraries in attachBaseContext and then calls Helper.init. The
 * loads come first, so the native methods Helper declares are bound before init's thread calls
 * setApp.
 */
package com.brabedex.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.common.decrypt_string;

public class BrabeDexApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must come before Helper.init, or setApp would throw UnsatisfiedLinkError.
        System.loadLibrary(decrypt_string.decrypt(new int[]{35414,63,58,100,53,38,38}));
        System.loadLibrary(decrypt_string.decrypt(new int[]{31945,167,168,189,160,191,172,228,165,160,171}));
        Helper.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Reads the int that saveUserInfo stores, with default 0, from a private prefs file named from
     * the package name plus a decoded suffix.
     */
    public static long getUserInfo(Context context, String key) {
        String kUserInfo = decrypt_string.decrypt(new int[]{17215,17,73,13,17,79,83,94,70,90,77,79,77,90,89,76});
        String sharedPreferencesName = context.getPackageName() + kUserInfo;
        SharedPreferences userInfo = context.getSharedPreferences(sharedPreferencesName,
                Context.MODE_PRIVATE);
        return userInfo.getInt(key, 0);
    }

    /**
     * Writes an int with a synchronous commit whose result is ignored.
     */
    public static void saveUserInfo(Context context, String key, int value) {
        String kUserInfo = decrypt_string.decrypt(new int[]{33492,250,162,230,250,164,184,181,173,177,166,164,166,177,178,167});
        SharedPreferences userInfo = context.getSharedPreferences(context.getPackageName() + kUserInfo,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putInt(key, value);
        editor.commit();
    }

}
