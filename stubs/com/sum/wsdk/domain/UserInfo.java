/*
 * Stand-in for the channel SDK (com.sum.wsdk), another maker's sign-in SDK that no registry
 * serves: the account that the channel signed in.
 */
package com.sum.wsdk.domain;

public class UserInfo {

    private final String mUsername;
    private final String mToken;
    private final String mLoginTime;

    public UserInfo(String username, String token, String loginTime) {
        mUsername = username;
        mToken = token;
        mLoginTime = loginTime;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getToken() {
        return mToken;
    }

    public String getLogin_time() {
        return mLoginTime;
    }
}
