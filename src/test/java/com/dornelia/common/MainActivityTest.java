/*
 * Exercises MainActivity's launch under Robolectric against SDKs that only log their calls, so
 * each check counts log lines per tag. The init thread's result reaches the ad SDK through the
 * main looper, so tests call awaitInit before asserting on it. setUp makes every track one second
 * long and clears the ad SDK's context. tearDown stops music and resets the static first flag.
 */
package com.dornelia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.common.decrypt_string;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.uniadsdk.report.td.TDEventContans;
import com.uniadsdk.utils.Consts;
import com.ydtx.rhsdk.utils.SimplePreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        YDUniAdSDK.getInstance().setContext(null);
    }

    @After
    public void tearDown() {
        MainActivity.stopMusic(app);
        MainActivity.first = false;
    }

    /** The static player of an activity class; null when none is active. */
    public static MediaPlayer playerOf(Class<?> activityClass) throws Exception {
        // Reads a static field named player by reflection, so this works only for classes that
        // declare it; field.get(null) would throw for an instance field.
        java.lang.reflect.Field field = activityClass.getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(null);
    }

    /** How many lines the tag logged that are the call, alone or followed by its arguments. */
    private static int logged(String tag, String call) {
        // Matching either the exact call or the call followed by a space keeps a count of
        // onScreenTouchEvent from also taking in onScreenTouchEventXY lines.
        return (int) ShadowLog.getLogsForTag(tag).stream()
                .filter(l -> l.msg.equals(call) || l.msg.startsWith(call + " ")).count();
    }

    /** Runs the main looper until the init thread's result has reached the ad SDK. */
    private static void awaitInit() throws InterruptedException {
        // Polls up to 300 times, 50 ms apart, which is about 15 seconds in all, idling the main
        // looper each round so posted work can run. On timeout it returns quietly and leaves the
        // following asserts to fail.
        for (int i = 0; i < 300 && logged("YDUniAdSDK", "showFloatingView") == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void launchInitsTheSdksAfterTheInitFlag() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitInit();
        assertSame(activity, YDUniAdSDK.getInstance().getContext());
        // init is expected exactly once, and a fresh launch with no saved state must take no
        // reInit path and send no report.
        assertEquals(1, logged("YDSDK", "init"));
        assertEquals(0, logged("YDUniAdSDK", "reInit"));
        assertTrue(ShadowLog.getLogsForTag("AdUtils").isEmpty());
    }

    @Test
    public void recreationResetsTheFlagAndReInitsTheAdSdk() throws Exception {
        // A non-null Bundle makes the launch a recreation. reInit is then expected once, the ad
        // context is set at once, and KEY_IS_OK is stored as 1.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        assertEquals(1, logged("YDUniAdSDK", "reInit"));
        assertSame(activity, YDUniAdSDK.getInstance().getContext());
        assertEquals(1, SimplePreference.getInt(Consts.KEY_IS_OK, -1, app));
        awaitInit();
    }

    @Test
    public void initFlagTimeoutStillInitsAndReports() throws Exception {
        // The polled key's hidden name, as the decrypt_string stand-in gives it.
        SimplePreference.putInt(decrypt_string.decrypt(new int[12]), 0, app);
        // With 0 already stored under the polled key, launch is expected to wait out the poll,
        // still hand the activity to the ad SDK, and send one request_ad_config report.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitInit();
        assertSame(activity, YDUniAdSDK.getInstance().getContext());
        assertEquals(1, logged("AdUtils", TDEventContans.TD_EVENT_REQUEST_AD_CONFIG));
    }

    @Test
    public void lifecycleResultAndPermissionCallbacksReachTheSdks() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onActivityResult(1, 2, null);
        controller.get().onRequestPermissionsResult(3, new String[]{"camera"}, new int[]{0});
        // Runs the remaining lifecycle steps in order, including a restart, so that each forwarded
        // callback is logged at least once.
        controller.newIntent(new Intent()).pause().stop().restart().start().resume().pause().stop().destroy();
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onNewIntent", "onPause", "onStop",
                "onRestart", "onDestroy", "onActivityResult 1 2", "onRequestPermissionResult 3 [camera] [0]"}) {
            assertTrue(call, logged("YDSDK", call) > 0);
        }
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onDestory"}) {
            assertTrue(call, logged("YDUniAdSDK", call) > 0);
        }
    }

    @Test
    public void touchesReachTheAdSdkAndMovesCountAsInteraction() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A down and an up each reach onScreenTouchEventXY, but only one onScreenTouchEvent is
        // expected for the pair.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 6, 0));
        assertEquals(1, logged("YDUniAdSDK", "onScreenTouchEvent"));
        assertEquals(2, logged("YDUniAdSDK", "onScreenTouchEventXY"));
        // A move adds one onScreenTouchEvent, for 2 in all, and its coordinates log as 7.0,8.0
        // because getX and getY return floats.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 7, 8, 0));
        assertEquals(2, logged("YDUniAdSDK", "onScreenTouchEvent"));
        assertEquals(1, logged("YDUniAdSDK", "onScreenTouchEventXY 7.0,8.0"));
    }

    @Test
    public void backKeyExitsThroughTheUserPlugin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitInit();
        // A volume key must not exit; only back is expected to reach YDUser.exit. That call
        // finishes the activity init was given, which is why awaitInit runs first.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicFollowsTheStoredPreference() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        assertNull(playerOf(MainActivity.class));

        // The preference file and key hidden names, as the decrypt_string stand-in gives them.
        app.getSharedPreferences(app.getPackageName() + decrypt_string.decrypt(new int[16]), Context.MODE_PRIVATE)
                .edit().putBoolean(decrypt_string.decrypt(new int[8]), true).commit();
        // With the flag stored as true in the app's preference file, resume is expected to start
        // playing and pause to release the player, leaving it in the END state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MediaPlayer player = playerOf(MainActivity.class);
        assertTrue(player.isPlaying());
        controller.pause();
        assertNull(playerOf(MainActivity.class));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void staticStartAndStopMusicStartAndReleaseAPlayer() throws Exception {
        MainActivity.startMusic(app);
        assertTrue(playerOf(MainActivity.class).isPlaying());
        MainActivity.stopMusic(app);
        assertNull(playerOf(MainActivity.class));
    }
}
