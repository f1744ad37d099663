package com.sankuai.movie.luacher.sdks.mrn;

import com.sankuai.movie.luacher.AbstractAppInitializer;

/**
 * Registered for the main process; both phases keep the defaults of AbstractAppInitializer.
 */
public final class LightSdkInit extends AbstractAppInitializer {
    @Override
    public final String tag() {
        return "LightSdkInit";
    }
}
