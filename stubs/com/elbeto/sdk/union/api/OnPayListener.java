/*
 * Stand-in for the union SDK core (JzUnionSDK), the program that loads a channel plug-in: the
 * game's pay listener.
 */
package com.elbeto.sdk.union.api;

public interface OnPayListener {
    void onPaySuccess();

    void onPayCancel();

    void onPayFailed(String msg);
}
