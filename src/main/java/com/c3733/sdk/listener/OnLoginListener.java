/*
 * Login callback: success with the account data, an error message, or cancellation.
 */
package com.c3733.sdk.listener;

/**
 * 登录回调
 */
public interface OnLoginListener {

    void loginSuccess(LoginCallback callback);

    void loginError(String msg);

    void loginCancel();

}
