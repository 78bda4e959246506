/*
 * Shows a short toast with the context held by GameSDK's default instance.
 */
package com.c3733.sdk.utils;

import android.widget.Toast;

import com.c3733.sdk.GameSDK;

public class ToastUtil {

    public static void showShortToast(String text) {
        Toast.makeText(GameSDK.defaultSDK().getContext(), text, Toast.LENGTH_SHORT).show();
    }

}
