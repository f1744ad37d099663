// Stand-in for the maker's net singleton SDK (com.meituan.android.c): holds the Application that the app hands over at start.
package com.meituan.android.c;

import android.app.Application;

public final class ApplicationHolder {
    private static volatile Application application;

    private ApplicationHolder() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
