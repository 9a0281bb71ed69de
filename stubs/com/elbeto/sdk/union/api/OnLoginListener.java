/*
 * Stand-in for the union SDK core (JzUnionSDK), the program that loads a channel plug-in: the
 * game's login listener.
 */
package com.elbeto.sdk.union.api;

import com.elbeto.sdk.union.bridge.UserInfo;

public interface OnLoginListener {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String msg);
}
