package com.sankuai.titans.protocol.adaptor;

import android.content.Context;

import com.sankuai.titans.protocol.services.IServiceManager;
import com.sankuai.titans.protocol.webcompat.IWebView;
import com.sankuai.titans.protocol.webcompat.elements.DynamicTitleBarEntity;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBar;

/**
 * What the host app gives the web container: its info, web view, title bar, plugins and services.
 */
public interface ITitansAppAdaptor {
    void onCookieChange(CookieChangeListener listener);

    boolean canWebViewDownload(String url);

    IWebView getIWebView(Context context, String id);

    IServiceManager getServiceManager();

    ITitleBar getTitleBar(Context context);

    IAppTitansPlugin getAppTitansPlugin();

    DynamicTitleBarEntity getDynamicTitleBar();

    IAppTitansInfo getAppInfo();
}
