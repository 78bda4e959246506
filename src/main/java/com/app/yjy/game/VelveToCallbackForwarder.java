/*
 * Wraps a VelveToCallback and passes each of its three events, with any data unchanged, straight
 * to the wrapped callback.
 */
package com.app.yjy.game;

import com.miyu.game.lib.callback.VelveToCallback;

class VelveToCallbackForwarder implements VelveToCallback {

	private final VelveToCallback callback;

	VelveToCallbackForwarder(VelveToCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onVelveToSucess(String data) {
		callback.onVelveToSucess(data);
	}

	@Override
	public void onVelveToFailure() {
		callback.onVelveToFailure();

	}

	@Override
	public void onVelveToCancel() {
		callback.onVelveToCancel();

	}

}
