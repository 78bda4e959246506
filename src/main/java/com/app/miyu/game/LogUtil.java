/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.app.miyu.game;

import android.util.Log;

/**
 * 母包日志
 */
public class LogUtil {

	private static final String TAG = "miyu";

	public static void showLog(String msg) {
		Log.i(TAG, msg);
	}

}
