// Stand-in for the maker's net singleton SDK (com.meituan.android.c): the application context (the one b_2 holds).
package com.meituan.android.c;

import android.content.Context;

public final class d_2 {
    private d_2() {
    }

    public static Context a() {
        return b_2.a();
    }
}
