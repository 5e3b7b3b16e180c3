/*
 * Tells the native layer, then Unity, how a reward ad ended. If the native callback throws, the
 * method returns early and Unity gets no message; a failure inside UnitySendMessage is only
 * logged.
 */
package com.brabedex.android;

import com.common.decrypt_string;
import com.unity3d.player.UnityPlayer;

public class JavaUnity {

    public static void RewardCallBackSeccess() {
        try {
            Helper.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Notify Unity
        try {
            // Sends a decoded method name and argument to a decoded GameObject name;
            // UnitySendMessage queues the call for Unity's main thread.
            UnityPlayer.UnitySendMessage(decrypt_string.decrypt(new int[]{37977,22,63,63,60,43,42,20,56,55,56,62,60,43}),
                    decrypt_string.decrypt(new int[]{48952,119,72,93,86,123,87,86,76,93,86,76}),
                    decrypt_string.decrypt(new int[]{32854,37,35,53,53,51,37,37}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void RewardCallBackFail() {
        try {
            Helper.onAdFailed();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Notify Unity
        try {
            // Same path as the success case, with a different decoded argument.
            UnityPlayer.UnitySendMessage(decrypt_string.decrypt(new int[]{58350,161,136,136,139,156,157,163,143,128,143,137,139,156}),
                    decrypt_string.decrypt(new int[]{4010,229,218,207,196,233,197,196,222,207,196,222}),
                    decrypt_string.decrypt(new int[]{65256,142,137,129,132}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
