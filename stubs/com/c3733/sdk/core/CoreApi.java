package com.c3733.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.c3733.sdk.SDKInterface;
import com.c3733.sdk.entity.BaseVersion;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.utils.LightBroadcastManager;

/**
 * Plain stand-in for the SDK maker's sign-in and billing service (core.jar), which can't be had
 * here. Init succeeds, login signs in one stand-in account, logout reports "action.logout", exit
 * answers onExit, extend("getVersion") gives the SDK's version. Pay answers unpaid (payError)
 * unless a test's own call to setPaid(true) has made it answer paid.
 */
public class CoreApi implements SDKInterface {

    public static final String ACCOUNT_ID = "10001";

    public static final String ACCOUNT_TOKEN = "standin-token-10001";

    private static boolean paid;

    public CoreApi(Context context) {
    }

    /**
     * Only tests call this.
     */
    public static void setPaid(boolean paid) {
        CoreApi.paid = paid;
    }

    @Override
    public void exit(Activity context, OnExitListener listener) {
        if (listener != null) listener.onExit();
    }

    @Override
    public Object extend(String func, Object... params) {
        return "getVersion".equals(func) ? new BaseVersion() : null;
    }

    @Override
    public void init() {
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.init.success"));
    }

    @Override
    public void login(Activity context, OnLoginListener listener) {
        LoginCallback callback = new LoginCallback();
        callback.mem_id = ACCOUNT_ID;
        callback.user_token = ACCOUNT_TOKEN;
        listener.loginSuccess(callback);
    }

    @Override
    public void logout() {
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.logout"));
    }

    @Override
    public void onInitComplete() {
    }

    @Override
    public void pay(Activity context, PayParams params, OnPaymentListener listener) {
        if (paid) {
            listener.paySuccess(new PaymentInfo());
        } else {
            listener.payError("未支付");
        }
    }

}
