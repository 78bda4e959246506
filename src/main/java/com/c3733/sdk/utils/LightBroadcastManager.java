/*
 * In-process broadcaster kept as a lazily created singleton. init must run before the first
 * delivery, because matching and onReceive both use the stored application context. sendBroadcast
 * posts the intent to the main thread, where deliver checks it against each registered filter in
 * the order receivers were first registered.
 */
package com.c3733.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 进程内广播：在主线程上，发送方返回之后，交给过滤器匹配的接收者
 */
public final class LightBroadcastManager {

    private static LightBroadcastManager instance;

    private Context context;

    /**
     * Keyed by receiver, so registering the same receiver again replaces its filter instead of
     * adding a second entry.
     */
    private final LinkedHashMap<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private LightBroadcastManager() {
    }

    public static synchronized LightBroadcastManager getInstance() {
        if (instance == null) instance = new LightBroadcastManager();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public void sendBroadcast(final Intent intent) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(intent);
            }
        });
    }

    private void deliver(Intent intent) {
        // Matches are collected under the lock and onReceive runs after it is released, so a
        // receiver that registers another one doesn't change the map while it is being iterated.
        ArrayList<BroadcastReceiver> matched = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
                // IntentFilter.match gives a negative value for no match; any non-negative match
                // category counts as a match.
                if (entry.getValue().match(context.getContentResolver(), intent, false, "LightBroadcastManager") >= 0) {
                    matched.add(entry.getKey());
                }
            }
        }
        for (BroadcastReceiver receiver : matched) {
            receiver.onReceive(context, intent);
        }
    }

}
