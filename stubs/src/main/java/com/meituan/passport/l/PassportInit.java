// Stand-in for the maker's passport SDK start hook (com.meituan.passport.l): takes the application at start.
package com.meituan.passport.l;

import android.app.Application;

public final class PassportInit {
    private static final PassportInit INSTANCE = new PassportInit();
    private Application application;

    private PassportInit() {
    }

    public static PassportInit getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }
}
