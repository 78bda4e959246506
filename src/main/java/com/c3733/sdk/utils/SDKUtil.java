/*
 * Sends the init-failure broadcast with its message through LightBroadcastManager, and reads that
 * message back from a received intent's extras under the same key.
 */
package com.c3733.sdk.utils;

import android.content.Intent;
import android.os.Bundle;

public class SDKUtil {

    private static final String KEY_MESSAGE = "message";

    /**
     * 发送初始化失败广播
     */
    public static void initFailure(String message) {
        Intent intent = new Intent("action.init.failure");
        intent.putExtra(KEY_MESSAGE, message);
        LightBroadcastManager.getInstance().sendBroadcast(intent);
    }

    public static String getInitFailureMessage(Bundle extras) {
        return extras.getString(KEY_MESSAGE);
    }

}
