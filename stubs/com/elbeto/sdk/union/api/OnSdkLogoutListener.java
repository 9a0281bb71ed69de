/*
 * Stand-in for the union SDK core (JzUnionSDK), the program that loads a channel plug-in: the
 * game's listener for a logout from the SDK.
 */
package com.elbeto.sdk.union.api;

import android.os.Bundle;

public interface OnSdkLogoutListener {
    void onLogout(Bundle bundle);
}
