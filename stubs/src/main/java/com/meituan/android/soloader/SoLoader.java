// Stand-in for the maker's native-library loader SDK (outside code): loads through System.loadLibrary.
package com.meituan.android.soloader;

import android.content.Context;

public final class SoLoader {
    private static Context context;

    private SoLoader() {
    }

    public static void init(Context ctx, boolean nativeExopackage) {
        context = ctx;
    }

    public static boolean loadLibrary(String name) {
        System.loadLibrary(name);
        return true;
    }
}
