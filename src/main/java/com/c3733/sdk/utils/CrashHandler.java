/*
 * Process-wide uncaught-exception handler. Once installed, any real crash is logged and appended
 * to sdk_log.txt in external storage, and then the process is ended.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Keeps the previous default handler so it can still be called for a null throwable.
     */
    public final void install(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        boolean handled;
        // A null throwable is left unhandled and goes to the previous handler, if one was saved.
        if (ex == null) {
            handled = false;
        } else {
            new CrashThread(this).start();
            Log.e("CrashHandler", "error info", ex);
            // 将异常堆栈追加写入外部存储的日志文件
            SdkHelper.writeToFile("\n\n" + Log.getStackTraceString(ex),
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/sdk_log.txt", true);
            handled = true;
        }
        if (!handled && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
        } else {
            // The 3000 ms pause gives the CrashThread started above time to run before the process
            // is killed.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            // 杀死当前进程
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

    }

}
