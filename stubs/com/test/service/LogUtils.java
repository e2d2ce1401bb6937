// Stand-in for the unserved com.test.service.LogUtils: printCallStack() logs its caller's stack.
package com.test.service;

import android.util.Log;

public class LogUtils {
    public static void printCallStack() {
        Log.d("LogUtils", "call stack", new Throwable());
    }
}
