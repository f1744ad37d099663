// Stand-in for the maker's net singleton SDK (com.meituan.android.c): the application context (the one ApplicationHolder holds).
package com.meituan.android.c;

import android.content.Context;

public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        return ApplicationHolder.getApplication();
    }
}
