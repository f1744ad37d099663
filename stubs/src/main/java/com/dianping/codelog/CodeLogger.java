// Stand-in for the maker's code-log SDK (outside code): error entries under the calling class's name, written to logcat.
package com.dianping.codelog;

import android.util.Log;

public final class CodeLogger {
    private CodeLogger() {
    }

    public static void error(Class<?> cls, String msg) {
        Log.e(cls != null ? cls.getSimpleName() : "CodeLogger", String.valueOf(msg));
    }
}
