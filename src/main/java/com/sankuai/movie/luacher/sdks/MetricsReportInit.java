/*
 * An app initializer that starts the Metrics SDK with the application and an empty config, then
 * sets the SDK's debug flag from the build kind. Its tag, MetricsInit, differs from the class
 * name.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.metrics.Metrics;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class MetricsReportInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        // When changeQuickRedirect is set and PatchProxy reports support for this method, the call
        // is handed to PatchProxy.accessDispatch and the body below is skipped. The same guard
        // heads tag().
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 15370168)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 15370168);
            return;
        }
        // The config passed here overrides nothing. The next call passes true on unpublished builds
        // and false on release builds.
        Metrics.getInstance().init(application, new MetricsConfig() {
        });
        Metrics.getInstance().setDebug(MovieUtils.isUnPublishedVersion());
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11671869)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11671869);
        }
        return "MetricsInit";
    }
}
