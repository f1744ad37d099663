// Stand-in for the maker's net singleton SDK (com.meituan.android.c): the app's uuid, in field uuid; here made once per process.
package com.meituan.android.c;

import java.util.UUID;

public final class UuidHolder {
    private static final UuidHolder INSTANCE = new UuidHolder();

    public final String uuid = UUID.randomUUID().toString().replace("-", "");

    private UuidHolder() {
    }

    public static UuidHolder getInstance() {
        return INSTANCE;
    }
}
