/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.tz.sdk.utils;

/**
 * SDK日志
 */
public class Log {

	private static final String TAG = "tzsdk";

	public static void i(String msg) {
		android.util.Log.i(TAG, msg);
	}

}
