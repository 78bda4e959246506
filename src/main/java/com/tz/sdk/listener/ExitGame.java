/*
 * Callback passed to Manager.exitGame; Manager runs it on the UI thread.
 */
package com.tz.sdk.listener;

public interface ExitGame {

	void exitGame();

}
