package com.daldavel.module.util;

import android.util.Log;

/**
 * A module's debug log under its tag.
 */
public class Logger {

    private final String tag;

    /**
     * Package-private: loggers come from LoggerGroup.createLogger.
     */
    Logger(String tag) {
        this.tag = tag;
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }
}
