/*
 * Base for a screen whose lifecycle SDKActivity forwards to it; every callback does nothing by
 * default, and init keeps the hosting activity in that.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * 动态库中的界面：由SDKActivity承载，并由它转交生命周期
 */
public class ProxyActivity {

    protected Activity that;

    public void init(Activity activity) {
        that = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

}
