/*
 * Login outcomes that Manager delivers on the UI thread, with the parsed User on success.
 */
package com.tz.sdk.listener;

import com.tz.sdk.bean.User;

public interface LoginListener {

	void onLoginSucess(User user);

	void onLoginFailed();

	void onLoginCancelled();

}
