/*
 * Receives VelveTo logouts, which Manager forwards on the UI thread.
 */
package com.tz.sdk.listener;

public interface LogoutListener {

	void onLogoutSucess();

}
