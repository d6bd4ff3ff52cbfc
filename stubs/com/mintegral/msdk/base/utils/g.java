/* Stand-in for the reward SDK that PreloadTask belongs to (no registry here serves it): logging. */
package com.mintegral.msdk.base.utils;

import android.util.Log;

public class g {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
