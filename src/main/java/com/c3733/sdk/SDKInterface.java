/*
 * The operations GameSDK forwards to the loaded core. GameSDK calls init after loading,
 * onInitComplete on the init-success broadcast, and the rest from its public methods.
 */
package com.c3733.sdk;

import android.app.Activity;

import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;

/**
 * core.jar中CoreApi类所实现的接口
 */
public interface SDKInterface {

    void exit(Activity context, OnExitListener listener);

    Object extend(String func, Object... params);

    void init();

    void login(Activity context, OnLoginListener listener);

    void logout();

    void onInitComplete();

    void pay(Activity context, PayParams params, OnPaymentListener listener);

}
