/*
 * Notification, carrying no arguments, that the account logged out.
 */
package com.c3733.sdk.listener;

/**
 * 注销通知
 */
public interface OnLogoutNotifyListener {

    void onLogout();

}
