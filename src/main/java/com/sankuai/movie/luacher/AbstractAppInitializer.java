/*
 * Base class for AppInitializer implementations with empty init and asyncInit, so subclasses
 * override only the phases they need; tag is still left to each subclass.
 */
package com.sankuai.movie.luacher;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbstractAppInitializer implements AppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.movie.luacher.AppInitializer
    public void asyncInit(Application application) {
    }

    @Override // com.sankuai.movie.luacher.AppInitializer
    public void init(Application application) {
    }
}
