/*
 * Shared logger instance that writes debug and error lines under the single tag "PushLog".
 */
package com.transsion.push.utils;

import android.util.Log;

public final class PushLogUtils {
    public static final PushLogUtils LOG = new PushLogUtils();
    private static final String TAG = "PushLog";

    public void d(String msg) {
        Log.d(TAG, msg);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
