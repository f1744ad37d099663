// Stand-in for the maker's passport SDK start hook (com.meituan.passport.l): takes the application at start.
package com.meituan.passport.l;

import android.app.Application;

public final class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private Application application;

    private e_2() {
    }

    public static e_2 a() {
        return INSTANCE;
    }

    public void a(Application app) {
        application = app;
    }
}
