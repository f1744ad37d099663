/*
 * Declares a container plugin named LocalIdPlugin, version 1, that subscribes to no events. Its
 * container and page lifecycle getters and its debug item all return null, and onTitansReady is
 * empty. Registering it therefore adds no hooks or behaviour.
 */
package com.sankuai.titans.adapter.base.observers.localId;

import android.app.Activity;
import android.view.View;

import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;

/**
 * The container's local-id plugin; it has no page or container hooks of its own here.
 */
@TitansPlugin(name = "LocalIdPlugin", events = {}, version = "1")
public class LocalIdPlugin implements ITitansPlugin {

    @Override
    public IContainerLifeCycle getContainerLifeCycle() {
        return null;
    }

    @Override
    public IWebPageLifeCycle getWebPageLifeCycle() {
        return null;
    }

    @Override
    public View getDebugItem(Activity activity) {
        return null;
    }

    // Empty, so the container reaching its ready state changes nothing here.
    @Override
    public void onTitansReady(ITitansContext context) {
    }
}
