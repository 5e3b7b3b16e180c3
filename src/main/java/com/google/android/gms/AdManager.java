/*
 * Singleton that shows ads by scene through YDUniAdSDK and turns the outcome of one reward scene
 * into a success or failure callback to Unity. The reward callbacks set isReward, and the close
 * callback reads it. Failures are reported 500 ms late on the main handler, and a show within that
 * window cancels the pending failure. delayShowAdByScene forwards with a listener that ignores
 * every event, and doLoginReport collects login fields into a map.
 */
package com.google.android.gms;

import android.os.Handler;
import android.os.Looper;

import com.common.decrypt_string;
import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.bx.LoadAdData;
import com.uniadsdk.bx.NativeAdData;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.brabedex.android.JavaUnity;
import com.ydtx.rhsdk.YDSDK;

import java.util.HashMap;
import java.util.Map;

public class AdManager {

    /**
     * Shared by every listener of this instance. Either reward callback sets it. It is cleared by
     * the failure runnable or when any ad closes.
     */
    private boolean isReward = false;
    /**
     * Clears the reward flag, shows a toast and tells Unity the reward failed. It is posted with a
     * delay so that a later show can still cancel it.
     */
    private Runnable delayFailRunnable = new Runnable() {
        @Override
        public void run() {
            isReward = false;
            Docking.showToast(decrypt_string.decrypt(new int[]{21858, 3124, 2003, 54997, 1716, 3155, 55367, 43630, 56981, 12143, 364, 1263, 57015}));
            JavaUnity.RewardCallBackFail();
        }
    };

    /**
     * Bound to the main looper, so the failure runnable always runs on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final String TAG = "AdManager";
    private static volatile AdManager instance ;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance; volatile makes the finished object visible to other threads.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 请求广告
     * @param scene 广告的场景值
     */
    public void showAdByScene(final String scene) {
        // The SDK call is always made on the main thread, whatever thread calls this method.
        YDSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YDUniAdSDK.getInstance().showAdByScene(YDUniAdSDK.getInstance().getContext(), scene, new IAdListener() {
                    @Override
                    public void onLoaded() {}
                    @Override
                    public void onLoaded(LoadAdData loadAdData) {}
                    @Override
                    public void onFailed(int i, String s) {
                        if (scene.equals(decrypt_string.decrypt(new int[]{48228, 39, 40, 37, 45, 41, 59, 54, 33, 51, 37, 54, 32}))) {
                            // Removing before posting keeps at most one failure queued. It fires
                            // 500 ms after the last failure of the matching scene.
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                            MAIN_HANDLER.postDelayed(delayFailRunnable, 500);
                        }

                    }
                    @Override
                    public void onShow() {
                        if (scene.equals(decrypt_string.decrypt(new int[]{63855, 44, 35, 46, 38, 34, 48, 61, 42, 56, 46, 61, 43}))) {
                            // A show within 500 ms of a failure cancels the queued runnable, so
                            // Unity gets no fail callback for that attempt.
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                        }
                    }
                    @Override
                    public void onClicked() {}
                    @Override
                    public void onClosed() {
                        // Success is sent for any scene whose ad granted a reward before closing.
                        // A close without a reward reports failure only for the matching scene.
                        if (isReward) {
                            JavaUnity.RewardCallBackSeccess();
                        } else {
                            if (scene.equals(decrypt_string.decrypt(new int[]{3148, 15, 0, 13, 5, 1, 19, 30, 9, 27, 13, 30, 8}))) {
                                Docking.showToast(decrypt_string.decrypt(new int[]{60753, 46087, 49120, 28390, 48775, 46176, 24692, 4701, 26278, 38748, 47455, 48348, 26244}));
                                JavaUnity.RewardCallBackFail();
                            }
                        }
                        // Cleared on every close, so a reward counts only for the ad that granted it.
                        isReward = false;
                    }
                    @Override
                    public void onSkip() {
                    }

                    @Override
                    public void onAdStyleReward() {
                        // Only records the reward; the success callback waits until the ad closes.
                        isReward = true;
                    }

                    @Override
                    public void onReward(String name, int amount) {
                        isReward = true;
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAdData adData) {
                    }

                    @Override
                    public void onNativeReward(String name, int amount) {
                    }
                });
            }
        });
    }

    /**
     * 请求广告
     * @param scene 广告的场景值
     */
    public void delayShowAdByScene(final String scene,final long millis) {
        // Unlike showAdByScene, this call is not wrapped in runOnMainThread, and every listener
        // event is ignored, so no reward or failure reaches Unity.
        YDUniAdSDK.getInstance().delayShowAdByScene(YDUniAdSDK.getInstance().getContext(), scene, millis,new IAdListener() {
            @Override
            public void onLoaded() {}
            @Override
            public void onLoaded(LoadAdData loadAdData) {}
            @Override
            public void onFailed(int i, String s) {}
            @Override
            public void onAdStyleReward() {
            }

            @Override
            public void onShow() {}
            @Override
            public void onClicked() {}
            @Override
            public void onClosed() {}
            @Override
            public void onSkip() {}
            @Override
            public void onReward(String name, int amount) {}

            @Override
            public void onNativeAdLoaded(NativeAdData adData) {}
            @Override
            public void onNativeReward(String name, int amount) {}
        });
    }


    public void doLoginReport(String status,int result,String openId){
            // The map holds Object values, so result is autoboxed to Integer; the keys come from
            // decrypt_string.decrypt.
            Map<String, Object> params = new HashMap<>();
            params.put(decrypt_string.decrypt(new int[]{16824, 221, 206, 221, 214, 204, 246, 217, 213, 221}), status);
            params.put(decrypt_string.decrypt(new int[]{7361, 179, 164, 178, 180, 173, 181, 130, 174, 165, 164}), result);
            params.put(decrypt_string.decrypt(new int[]{20570, 40, 63, 41, 47, 54, 46, 23, 41, 61}), openId);
    }

}
