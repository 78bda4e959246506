/*
 * Listener with one method, told that a logout succeeded.
 */
package com.miyu.game.lib.callback;

/**
 * 注销回调
 */
public interface VelveToLogoutListener {

	void onLogoutSuccess();

}
