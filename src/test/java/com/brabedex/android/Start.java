/*
 * Starts the app on its host, Android as Robolectric runs it, and plays the game's part once. It
 * checks nothing: the log it prints is the app at work. Kept out of the default test run; start it
 * with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.brabedex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.common.decrypt_string;
import com.google.android.gms.AdManager;
import com.uniadsdk.plugin.YDUniAdSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Robolectric's MediaPlayer knows no media: every track it is given plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launched: " + activity.getClass().getName());
        for (int i = 0; i < 300 && YDUniAdSDK.getInstance().getContext() != activity; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("SDK init has run: " + (YDUniAdSDK.getInstance().getContext() == activity));

        System.out.println("GetMapIndex: " + Helper.GetMapIndex());
        System.out.println("GetMapIndex: " + Helper.GetMapIndex());
        System.out.println("getText: " + Helper.getText("Level 12"));
        // The reward scene's hidden name, as the decrypt_string stand-in gives it.
        AdManager.getInstance().showAdByScene(decrypt_string.decrypt(new int[13]));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
