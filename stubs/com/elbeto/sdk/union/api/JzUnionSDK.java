/*
 * Stand-in for the union SDK core (JzUnionSDK), the program that loads a channel plug-in: the
 * game's entry point, reaching the plug-in that the core created.
 */
package com.elbeto.sdk.union.api;

import android.app.Activity;

import com.elbeto.sdk.union.bridge.AbsSDKPlugin;

public class JzUnionSDK {

    private static AbsSDKPlugin sPlugin;

    public static void register(AbsSDKPlugin plugin) {
        sPlugin = plugin;
    }

    public static void logout(Activity activity) {
        if (sPlugin != null) {
            sPlugin.logout(activity);
        }
    }
}
