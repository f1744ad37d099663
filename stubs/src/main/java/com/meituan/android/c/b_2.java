// Stand-in for the maker's net singleton SDK (com.meituan.android.c): holds the Application that the app hands over at start.
package com.meituan.android.c;

import android.app.Application;

public final class b_2 {
    private static volatile Application application;

    private b_2() {
    }

    public static void a(Application app) {
        application = app;
    }

    public static Application a() {
        return application;
    }
}
