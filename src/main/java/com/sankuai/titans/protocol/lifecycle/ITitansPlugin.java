package com.sankuai.titans.protocol.lifecycle;

import android.app.Activity;
import android.view.View;

import com.sankuai.titans.protocol.context.ITitansContext;

/**
 * A web container plugin: it receives the container's and the page's life-cycle events through
 * the objects it returns, null for none.
 */
public interface ITitansPlugin {
    IContainerLifeCycle getContainerLifeCycle();

    IWebPageLifeCycle getWebPageLifeCycle();

    View getDebugItem(Activity activity);

    void onTitansReady(ITitansContext context);
}
