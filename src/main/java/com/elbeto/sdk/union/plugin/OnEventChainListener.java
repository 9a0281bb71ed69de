package com.elbeto.sdk.union.plugin;

/**
 * One link of an event chain, such as channel init followed by channel login: success tells the
 * next link to go on, and msg says why it stopped.
 */
public interface OnEventChainListener {
    void onExecute(boolean success, String msg);
}
