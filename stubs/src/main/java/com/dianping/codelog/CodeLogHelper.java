// Stand-in for the maker's code-log SDK (outside code): keeps the app context from init and writes each entry to logcat.
package com.dianping.codelog;

import android.content.Context;
import android.util.Log;

public final class CodeLogHelper {
    private static Context appContext;
    private static CodeLogEnvironment environment;

    private CodeLogHelper() {
    }

    public static void init(Context context, CodeLogEnvironment env) {
        appContext = context.getApplicationContext();
        environment = env;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void info(Class<?> cls, String tag, String message) {
        Log.i(cls.getSimpleName(), tag + " " + message);
    }

    public static void error(Class<?> cls, String tag, String message) {
        Log.e(cls.getSimpleName(), tag + " " + message);
    }

    public static void log(Class<?> cls, String tag, String message) {
        info(cls, tag, message);
    }

    public static void logError(Class<?> cls, String tag, String message) {
        error(cls, tag, message);
    }
}
