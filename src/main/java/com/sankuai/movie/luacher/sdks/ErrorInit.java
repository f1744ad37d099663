package com.sankuai.movie.luacher.sdks;

import com.sankuai.movie.luacher.AbstractAppInitializer;

/**
 * Registered for every process; both phases keep the defaults of AbstractAppInitializer.
 */
public final class ErrorInit extends AbstractAppInitializer {
    @Override
    public final String tag() {
        return "ErrorInit";
    }
}
