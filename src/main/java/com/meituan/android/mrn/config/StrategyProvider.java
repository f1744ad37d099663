/*
 * Contract for pluggable services the module depends on: pull-to-refresh layouts, URI-based view
 * factories, network call factories, MApiService, the ConfigProvider and string config values
 * looked up by key.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.android.mrn.component.pullrefresh.MrnPullRefreshLayout;
import com.meituan.android.mrn.config.model.ConfigProvider;

/**
 * MRN功能提供者
 */
public interface StrategyProvider {

    MrnPullRefreshLayout getPullRefreshProvider(Context context);

    UriViewProvider getViewFactory();

    com.sankuai.meituan.retrofit2.raw.RawCall.Factory getCallFactory(Context context);

    com.dianping.dataservice.mapi.MApiService getMapiService(Context context);

    ConfigProvider getMrnConfig(Context context);

    String getConfigValue(String key);

}
