/*
 * Thin wrappers over android.util.Log, one per level. Each forwards to Log only while the shared
 * static flag ALLOW_LOG is true.
 */
package com.soldarix.lakilifestyle;

import android.util.Log;

public class LogUtil {
    /**
     * Public and mutable: setting it to false silences every LogUtil method, including the error
     * logs written by the JSON parsers.
     */
    public static boolean ALLOW_LOG = true;

    public static void e(String tag, String msg) {
        if (ALLOW_LOG)
            Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (ALLOW_LOG)
            Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (ALLOW_LOG)
            Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (ALLOW_LOG)
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (ALLOW_LOG)
            Log.w(tag, msg);
    }

    public static void wtf(String tag, String msg) {
        if (ALLOW_LOG)
            Log.wtf(tag, msg);
    }
}
