/*
 * A startup step: AppInitManager calls init first, then asyncInit on a pool thread.
 */
package com.sankuai.movie.luacher;

import android.app.Application;

public interface AppInitializer {
    void asyncInit(Application application);

    void init(Application application);

    String tag();
}
