/*
 * Stand-in for the union SDK core (JzUnionSDK), the program that loads a channel plug-in: the
 * game's listener for an in-game account switch.
 */
package com.elbeto.sdk.union.api;

import android.os.Bundle;

public interface OnTrumpetSwitchListener {
    void onTrumpetSwitch(Bundle bundle);
}
