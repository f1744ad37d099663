package com.sankuai.titans.protocol.services;

import android.content.Context;

import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.webcompat.elements.ILoadingViewTemplate;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBar;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBarUISettings;

/**
 * What one kind of web container page asks of the app: scheme, title bar, loading and error views
 * and the business plugin. The defaults give a plain container.
 */
public abstract class IContainerAdapter {
    public String scheme() {
        return null;
    }

    public String h5UrlParameterName() {
        return "url";
    }

    public ITitleBar getTitleBar(Context context) {
        return null;
    }

    public boolean showTitleBar() {
        return true;
    }

    public ITitansPlugin getBusinessPlugin() {
        return null;
    }

    public boolean isShowTitleBarOnReceivedError() {
        return true;
    }

    public ILoadingViewTemplate getLoadingViewTemplate() {
        return null;
    }

    public boolean showDebugBar() {
        return false;
    }

    public ITitleBarUISettings getTitansUISettings() {
        return null;
    }

    public int getNetworkErrorLayoutId() {
        return 0;
    }
}
