package com.c3733.sdk.update;

import android.content.Context;
import android.content.Intent;

import com.c3733.sdk.utils.LightBroadcastManager;
import com.c3733.sdk.utils.SDKActivityUtil;

/**
 * Plain stand-in for the SDK maker's update service (update.jar), which can't be had here.
 * It finds nothing to update: it reports "action.update.done" at once, so GameSDK loads core.jar.
 */
public class Update {

    private Context context;

    public Update(Context context) {
        this.context = context;
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.update.done"));
    }

    public void showSplash() {
        SDKActivityUtil.showSplashActivity(context);
    }

}
