/*
 * Stand-in for the ad SDK's listener interface: the events of one ad.
 */
package com.uniadsdk.bx;

public interface IAdListener {
    void onLoaded();
    void onLoaded(LoadAdData loadAdData);
    void onFailed(int code, String message);
    void onShow();
    void onClicked();
    void onClosed();
    void onSkip();
    void onAdStyleReward();
    void onReward(String name, int amount);
    void onNativeAdLoaded(NativeAdData adData);
    void onNativeReward(String name, int amount);
}
