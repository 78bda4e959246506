/*
 * Writes info-level log lines under the fixed Peppermint tag.
 */
package com.daldavel.peppermint.util;

import android.util.Log;

public class PeppermintLog {
    private static final String TAG = "Peppermint";

    public static void i(String s) {
        Log.i(TAG, s);
    }
}
