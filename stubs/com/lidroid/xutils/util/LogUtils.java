// Stand-in for xUtils 2's LogUtils: debug logging through android.util.Log,
// written for this project; not the original library.
package com.lidroid.xutils.util;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(String msg) {
        // Logs under a fixed tag, where xUtils builds one from the caller.
        Log.d(TAG, String.valueOf(msg));
    }
}
