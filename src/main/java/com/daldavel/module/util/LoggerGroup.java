package com.daldavel.module.util;

/**
 * Creates the modules' loggers.
 */
public class LoggerGroup {

    /**
     * Every call makes a new Logger; none are cached or shared.
     */
    public static Logger createLogger(String tag) {
        return new Logger(tag);
    }
}
