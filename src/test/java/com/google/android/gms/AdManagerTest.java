/*
 * Checks AdManager's scene ads against an ad SDK that, given a context, plays a shown ad through
 * reward and close, and fails when it has none. Results reach the game as messages logged under
 * the Unity tag, and toasts are read through ShadowToast.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.decrypt_string;
import com.uniadsdk.plugin.YDUniAdSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    // Hidden names as the decrypt_string stand-in gives them: the reward scene, the failure toast,
    // and the arguments that JavaUnity sends on success and on failure.
    private static final String REWARD_SCENE = decrypt_string.decrypt(new int[13]);
    private static final String FAIL_TOAST = decrypt_string.decrypt(new int[13]);
    private static final String SUCCESS = "(" + decrypt_string.decrypt(new int[8]) + ")";
    private static final String FAIL = "(" + decrypt_string.decrypt(new int[5]) + ")";

    private static List<String> unityArguments() {
        // Taking the substring from the first '(' drops the object.method prefix, so each entry
        // reads as (argument).
        return ShadowLog.getLogsForTag("Unity").stream()
                .map(l -> l.msg.substring(l.msg.indexOf('('))).collect(Collectors.toList());
    }

    private static void idleFor(long millis) {
        // Advancing the paused looper's clock runs only the tasks due by then, which lets the
        // tests split a delay at its exact edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rewardThenCloseTellsUnitySuccess() {
        YDUniAdSDK.getInstance().setContext(RuntimeEnvironment.getApplication());
        AdManager.getInstance().showAdByScene(REWARD_SCENE);
        idleFor(1000);
        assertEquals(List.of(SUCCESS), unityArguments());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureInTheRewardSceneComes500msLater() {
        YDUniAdSDK.getInstance().setContext(null);
        AdManager.getInstance().showAdByScene(REWARD_SCENE);
        // At 499 ms nothing has reached the game; one more millisecond brings both the toast and
        // the failure message, so the delay is exactly 500 ms.
        idleFor(499);
        assertTrue(unityArguments().isEmpty());
        idleFor(1);
        assertEquals(FAIL_TOAST, ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(FAIL), unityArguments());
    }

    @Test
    public void showWithinTheDelayCancelsTheFailure() {
        YDUniAdSDK.getInstance().setContext(null);
        AdManager.getInstance().showAdByScene(REWARD_SCENE);
        idleFor(100);
        // A second show inside the 500 ms window is expected to cancel the pending failure,
        // leaving only the success message.
        YDUniAdSDK.getInstance().setContext(RuntimeEnvironment.getApplication());
        AdManager.getInstance().showAdByScene(REWARD_SCENE);
        idleFor(1000);
        assertEquals(List.of(SUCCESS), unityArguments());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureInAnotherSceneIsNotReported() {
        YDUniAdSDK.getInstance().setContext(null);
        // A failed show in any scene other than the reward one is expected to send neither a toast
        // nor a message.
        AdManager.getInstance().showAdByScene("other scene");
        idleFor(1000);
        assertTrue(unityArguments().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void delayShowAdBySceneShowsAfterTheDelay() {
        YDUniAdSDK.getInstance().setContext(RuntimeEnvironment.getApplication());
        AdManager.getInstance().delayShowAdByScene(REWARD_SCENE, 1000);
        idleFor(999);
        // No SDK log before 1000 ms shows that the show itself is deferred. After that the ad
        // plays, but unlike showAdByScene, no Unity message is expected.
        assertTrue(ShadowLog.getLogsForTag("YDUniAdSDK").isEmpty());
        idleFor(1);
        assertEquals("showAdByScene " + REWARD_SCENE, ShadowLog.getLogsForTag("YDUniAdSDK").get(0).msg);
        assertTrue(unityArguments().isEmpty());
    }
}
