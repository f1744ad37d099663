/*
 * LoaderReporter that discards every report; only the single-message overload checks for a patch
 * redirect, and the other four have empty bodies.
 */
package com.meituan.android.loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class NoopLoaderReporter implements LoaderReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void report(String message) {
        // Nothing follows the dispatch, so without a patch this call does nothing.
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 3328520)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 3328520);
        }
    }

    /**
     * Ignores the message and the additions map, so null for either is accepted.
     */
    @Override
    public final void report(String message, Map<String, Object> additions) {

    }

    @Override
    public final void report(String taskName, long costTime, Map<String, Object> additions) {

    }

    @Override
    public final void report(Throwable t) {

    }

    @Override
    public final void report(Throwable t, Map<String, Object> additions) {

    }

}
