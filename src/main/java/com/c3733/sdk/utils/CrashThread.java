/*
 * Daemon thread that prepares its own Looper so it can show a short crash toast, then loops so the
 * toast can appear.
 */
package com.c3733.sdk.utils;

import android.os.Looper;

/**
 * 崩溃时显示提示的线程
 */
final class CrashThread extends Thread {

    CrashThread(CrashHandler handler) {
        super("CrashThread");
        setDaemon(true);
    }

    @Override
    public void run() {
        Looper.prepare();
        ToastUtil.showShortToast("很抱歉，程序出现异常，即将退出");
        Looper.loop();
    }

}
