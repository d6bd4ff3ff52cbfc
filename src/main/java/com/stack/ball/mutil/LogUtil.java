/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package com.stack.ball.mutil;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "StackBall";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }
}
