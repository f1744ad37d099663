package com.meituan.passport;

import androidx.fragment.app.Fragment;

/** Makes the result handler that a fragment registers with its parent page. */
public final class PassportFactory {
    private PassportFactory() {
    }

    /** The fragment counts as ready once it has resumed (its page then no longer waits on it). */
    public static PassportDelegate.ResultHandler createResultHandler(Fragment fragment) {
        return fragment::isResumed;
    }
}
