/*
 * Stand-in for the union SDK core (JzUnionSDK), the program that loads a channel plug-in: the
 * game's user after the union login server has verified a channel login.
 */
package com.elbeto.sdk.union.bridge;

public class UserInfo {

    private final String mUserId;
    private final String mToken;

    public UserInfo(String userId, String token) {
        mUserId = userId;
        mToken = token;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getToken() {
        return mToken;
    }
}
