/*
 * Callback with a single method, called to exit the game.
 */
package com.miyu.game.lib.callback;

/**
 * 退出游戏回调
 */
public interface VelveToExitCallback {

	void exitGame();

}
