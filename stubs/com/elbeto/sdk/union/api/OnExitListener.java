/*
 * Stand-in for the union SDK core (JzUnionSDK), the program that loads a channel plug-in: the
 * game's exit listener.
 */
package com.elbeto.sdk.union.api;

public interface OnExitListener {
    void onSdkExit();
}
