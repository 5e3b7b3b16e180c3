/*
 * Stand-in for the channel SDK's listener interface: the callbacks the app implements.
 */
package com.ydtx.rhsdk;

import com.ydtx.rhsdk.verify.URealNameInfo;
import com.ydtx.rhsdk.verify.UToken;

public interface IYDActivitySDKListener {
    void onLoginResult(String userInfo);
    void onAuthResult(UToken token);
    void onResult(int code, String msg);
    void onLogout();
    void onRealNameResult(URealNameInfo userInfo);
    void onCancelQuitResult();
    void onSureQuitResult();
    void onSwitchAccount();
    void onSwitchAccount(String accountContent);
}
