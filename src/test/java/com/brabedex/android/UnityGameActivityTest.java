/*
 * Drives UnityGameActivity under Robolectric: the cover image chosen by orientation and removed
 * after three seconds, how the ad message is handled and when it fires, and music controlled by
 * the static first flag and by startMusic and stopMusic. The static player and first flag outlive
 * each test, so tearDown resets both.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.dornelia.common.MainActivityTest;
import com.ydtx.rhsdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        UnityGameActivity.stopMusic(app);
        UnityGameActivity.first = false;
    }

    @Test
    public void portraitCoverShowsForThreeSeconds() {
        UnityGameActivity activity = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
        assertNotNull(activity.imageView.getParent());
        assertEquals(R.drawable.tt_star, shadowOf(activity.imageView.getDrawable()).getCreatedFromResId());
        // Advancing the paused main looper's clock by exactly three seconds runs the delayed
        // removal, after which the cover is expected to be detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(activity.imageView.getParent());
    }

    @Test
    public void adMessageLeavesTheUiThreadFreeAndDefersTheFullscreenAd() {
        UnityGameActivity activity = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
        // The wall-clock bound expects idle() to return in under 4000 ms, so handling the message
        // must not hold the main thread that long.
        long start = System.currentTimeMillis();
        activity.handler.sendEmptyMessage(UnityGameActivity.HANDLER_MSG_CALLJAVA);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(System.currentTimeMillis() - start < 4000);
        // The last task queued on the main looper is expected at now plus 5000 ms: the fullscreen
        // ad is put off by five seconds rather than shown at once.
        assertEquals(SystemClock.uptimeMillis() + 5000, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeCoverIsTheOtherImage() {
        UnityGameActivity activity = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
        assertEquals(R.drawable.tt_splash_unmute, shadowOf(activity.imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void musicPlaysOnResumeWhenFirstIsSet() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // With first left false, an activity that resumes and then pauses is expected to hold no
        // player.
        Robolectric.buildActivity(UnityGameActivity.class).setup().pause();
        assertNull(MainActivityTest.playerOf(UnityGameActivity.class));

        UnityGameActivity.first = true;
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        assertTrue(MainActivityTest.playerOf(UnityGameActivity.class).isPlaying());
        // Stopping the activity is expected to release the player and clear the static field.
        controller.stop();
        assertNull(MainActivityTest.playerOf(UnityGameActivity.class));

        UnityGameActivity.startMusic(app);
        assertTrue(MainActivityTest.playerOf(UnityGameActivity.class).isPlaying());
        UnityGameActivity.stopMusic(app);
        assertNull(MainActivityTest.playerOf(UnityGameActivity.class));
    }
}
