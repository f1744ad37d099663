// Stand-in for the maker's net singleton SDK (com.meituan.android.c): the app's uuid, in field a; here made once per process.
package com.meituan.android.c;

import java.util.UUID;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final String a = UUID.randomUUID().toString().replace("-", "");

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }
}
