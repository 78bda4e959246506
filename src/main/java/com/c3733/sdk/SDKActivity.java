/*
 * Hosts a ProxyActivity obtained from DexLoader and forwards its own lifecycle to it. onCreate
 * picks the loading call from the intent's proxy_type and loader_name extras, and finishes at once
 * when no proxy comes back, so each later callback checks proxy for null.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.c3733.sdk.utils.DexLoader;

/**
 * 承载动态库界面(ProxyActivity)的Activity
 */
public class SDKActivity extends Activity {

    private ProxyActivity proxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String loaderName = getIntent().getStringExtra("loader_name");
        String proxyType = getIntent().getStringExtra("proxy_type");
        // The splash type wins over everything else; otherwise a missing loader_name selects the
        // two-argument loadProxy.
        if (DexLoader.SPLASH_ACTIVITY_PROXY.equals(proxyType)) {
            proxy = DexLoader.getInstance().loadSplashView(this);
        } else if (loaderName == null) {
            proxy = DexLoader.getInstance().loadProxy(this, proxyType);
        } else {
            proxy = DexLoader.getInstance().loadProxy(this, loaderName, proxyType);
        }
        if (proxy == null) {
            finish();
            return;
        }
        proxy.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (proxy != null) proxy.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (proxy != null) proxy.onResume();
    }

    @Override
    protected void onPause() {
        // Teardown callbacks reach the proxy before the superclass, the reverse of the order in
        // onStart and onResume.
        if (proxy != null) proxy.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (proxy != null) proxy.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (proxy != null) proxy.onDestroy();
        super.onDestroy();
    }

}
