/*
 * Thin per-tag wrapper over android.util.Log; each getLogger call builds a new instance, and e and
 * error log the same way at error level.
 */
package com.example.dooban.util;

import android.util.Log;

/**
 * 日志工具：按 tag 输出到 Logcat
 */
public class MyLogger {

    private final String tag;

    private MyLogger(String tag) {
        this.tag = tag;
    }

    public static MyLogger getLogger(String tag) {
        return new MyLogger(tag);
    }

    public void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
