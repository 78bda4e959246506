/*
 * Starts SDKActivity with intent extras naming the proxy class and, optionally, the loader that
 * should supply it. The splash variant pairs the update loader with the splash proxy name that
 * DexLoader.loadSplashView uses.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.content.Intent;

import com.c3733.sdk.SDKActivity;

public class SDKActivityUtil {

    public static void showSplashActivity(Context context) {
        Intent activityIntent = new Intent(context, SDKActivity.class);
        activityIntent.putExtra("loader_name", DexLoader.CLASS_LOADER_UPDATE);
        activityIntent.putExtra("proxy_type", DexLoader.SPLASH_ACTIVITY_PROXY);
        // NEW_TASK lets a context that is not an activity, such as the application, start it.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }

    /**
     * Unlike the other two starters, this one sets no loader_name extra.
     */
    public static void startActivity(Context context, Class proxyClass) {
        Intent activityIntent = new Intent(context, SDKActivity.class);
        activityIntent.putExtra("proxy_type", proxyClass.getName());
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }

    public static void startActivity(Context context, String loaderName,
            Class proxyClass) {
        Intent activityIntent = new Intent(context, SDKActivity.class);
        activityIntent.putExtra("loader_name", loaderName);
        activityIntent.putExtra("proxy_type", proxyClass.getName());
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }
}
