package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.android.mrn.component.pullrefresh.MrnPullRefreshLayout;

/**
 * A StrategyProvider that keeps MRN's own pull-to-refresh layout and page views: both hooks give
 * null, so the components use their built-in ones.
 */
public abstract class BaseConfigProvider implements StrategyProvider {

    @Override
    public MrnPullRefreshLayout getPullRefreshProvider(Context context) {
        return null;
    }

    @Override
    public UriViewProvider getViewFactory() {
        return null;
    }
}
