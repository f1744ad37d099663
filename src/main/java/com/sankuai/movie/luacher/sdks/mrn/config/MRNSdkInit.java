package com.sankuai.movie.luacher.sdks.mrn.config;

import android.app.Application;

import com.meituan.android.mrn.config.ConfigManager2;
import com.meituan.android.mrn.config.MRNLifecycleInitializer;
import com.sankuai.movie.luacher.AbstractAppInitializer;

/**
 * Registers the MRN activity lifecycle tracking in the main process and hands MRN the app's
 * identity (MRNAppProvider).
 */
public final class MRNSdkInit extends AbstractAppInitializer {
    @Override
    public final void init(Application application) {
        super.init(application);
        MRNLifecycleInitializer.INSTANCE.init(application);
        ConfigManager2.getInstance().innerConfig = new MRNAppProvider();
    }

    @Override
    public final String tag() {
        return "MRNSdkInit";
    }
}
