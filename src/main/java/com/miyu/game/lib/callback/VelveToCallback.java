/*
 * Result callback: success carries a data string; failure and cancel carry nothing.
 */
package com.miyu.game.lib.callback;

/**
 * 发行SDK的结果回调
 */
public interface VelveToCallback {

	void onVelveToSucess(String data);

	void onVelveToFailure();

	void onVelveToCancel();

}
