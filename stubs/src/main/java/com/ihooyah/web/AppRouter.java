// Stand-in for the ad partner's web router SDK (com.ihooyah.web), which no registry serves: it opens no ad page and calls back nothing.
package com.ihooyah.web;

import android.app.Activity;

public class AppRouter {

    private static final AppRouter INSTANCE = new AppRouter();

    public interface LocationResult {
        void onResult(String locationJson);
    }

    public interface LocationCallback {
        void getLocation(LocationResult locationResult);

        void jumpSuccess();
    }

    public static AppRouter get() {
        return INSTANCE;
    }

    public void toOpenMYD(Activity activity, String userKey, String userInfo, String appKey, String source,
            String appName, Object extras, LocationCallback callback) {
    }
}
