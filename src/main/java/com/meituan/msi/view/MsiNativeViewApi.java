package com.meituan.msi.view;

import com.meituan.msi.api.IMsiApi;

/**
 * An MSI API that shows a native view on the page: it follows the page's events through the
 * container's page event manager and reaches the container through its view callback.
 */
public abstract class MsiNativeViewApi implements IMsiApi {
    public PageEventManager pageEventManager;
    public ViewCallback viewCallback;

    public void setPageEventManager(PageEventManager pageEventManager) {
        this.pageEventManager = pageEventManager;
    }

    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }
}
