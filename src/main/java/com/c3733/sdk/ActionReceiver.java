/*
 * Turns the four SDK broadcasts into changes on the shared GameSDK and calls to the game's
 * listeners. GameSDK.init registers it for exactly these actions.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.c3733.sdk.utils.SDKUtil;

/**
 * 接收初始化、登出、更新完成等广播
 */
final class ActionReceiver extends BroadcastReceiver {

    private GameSDK sdk;

    ActionReceiver(GameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Marks init done first, so a later GameSDK.init reports success at once. A failure in
        // onInitComplete is only printed, so the listeners still run.
        if ("action.init.success".equals(action)) {
            sdk.initDone = true;
            try {
                sdk.core.onInitComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sdk.initListener != null) {
                sdk.initListener.initSuccess();
            }
            // Replays a login the game asked for while core was still null, using the activity and
            // listener that GameSDK.login stored.
            if (sdk.loginPending) {
                sdk.login((Activity) sdk.activityContext, sdk.loginListener);
                sdk.loginPending = false;
            }
        } else if ("action.init.failure".equals(action)) {
            String message = SDKUtil.getInitFailureMessage(intent.getExtras());
            Log.i("3733", "init failure:" + message);
            if (sdk.initListener != null) {
                sdk.initListener.initFailure(message);
            }
        } else if ("action.logout".equals(action)) {
            if (sdk.logoutListener != null) {
                sdk.logoutListener.onLogout();
            }
        } else if ("action.update.done".equals(action)) {
            // Update finished: build the core loader, then create and start the core.
            sdk.loadCore();
        }
    }

}
