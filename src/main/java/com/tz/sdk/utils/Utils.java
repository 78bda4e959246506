/*
 * Android helpers: a short toast, and the APK file's MD5 read in 8 KB chunks as lowercase hex.
 */
package com.tz.sdk.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Utils {

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 当前apk包的md5，32位十六进制
	 */
	public static String getMD5(Context context) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(context.getPackageCodePath());
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				md5.update(buf, 0, n);
			}
			in.close();
			StringBuilder hex = new StringBuilder();
			for (byte b : md5.digest()) {
				// %02x keeps leading zeros and prints bytes unsigned, so 10 gives "0a" and -1
				// gives "ff"; the 16 digest bytes give 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			Log.i("getMD5: " + e);
			// Any failure to open, read or hash the file yields an empty string.
			return "";
		}
	}

}
