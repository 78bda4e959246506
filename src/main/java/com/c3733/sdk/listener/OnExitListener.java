/*
 * Exit callback with one method for exiting and one for going back to the game.
 */
package com.c3733.sdk.listener;

/**
 * 退出回调
 */
public interface OnExitListener {

    void onExit();

    void onBackGame();

}
