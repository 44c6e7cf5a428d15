/*
 * Passes verbose and warning messages unchanged to Android's Log under the given tag.
 */
package com.zalvebex.log;

import android.util.Log;

public class FuseLog {

    public static void v (String tag, String message) {
        Log.v(tag, message);
    }

    public static void w (String tag, String message) {
        Log.w(tag, message);
    }
}
