/*
 * Drives an ordered list of ChainHandler steps. Each HandlerChain holds the position of the next
 * handler, and proceed calls that handler with a fresh HandlerChain one position further on. That
 * new object is also the payload the handler receives, and its getJson returns the data passed to
 * proceed. Name, handler list and extras are carried unchanged down the chain.
 */
package com.meituan.android.mrn.network;

import com.meituan.android.mrn.module.callback.ModuleCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONObject;

public final class HandlerChain implements ChainHandler.ChainPayload {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSONObject data;
    public JSONObject extras;
    public String name;
    public int index;
    public List<ChainHandler> handlers;

    public HandlerChain(String name, List<ChainHandler> handlers, int index, JSONObject data, JSONObject extras) {
        Object[] params = {name, handlers, index, data, extras};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13074552)) {
            PatchProxy.accessDispatch(params, this, redirect, 13074552);
            return;
        }
        this.handlers = handlers;
        this.index = index;
        this.data = data;
        this.extras = extras;
        this.name = name;
    }

    public final void proceed(JSONObject data, ModuleCallback moduleCallback) {
        Object[] params = {data, moduleCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11514728)) {
            PatchProxy.accessDispatch(params, this, redirect, 11514728);
        } else if (this.index < this.handlers.size()) {
            this.handlers.get(this.index).handle(new HandlerChain(this.name, this.handlers, this.index + 1, data, this.extras), moduleCallback);
        }
    }

    @Override
    public final JSONObject getJson() {
        return this.data;
    }
}
