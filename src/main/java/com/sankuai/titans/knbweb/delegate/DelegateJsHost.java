/*
 * Wraps another JsHost and forwards each of the four calls to it unchanged, so the wrapped host
 * must not be null.
 */
package com.sankuai.titans.knbweb.delegate;

import android.app.Activity;
import android.content.Context;

import com.dianping.titans.js.JsHost;

/**
 * Gives the old bridge's handlers a container page's host.
 */
public class DelegateJsHost implements JsHost {
    /**
     * Fixed at construction; every call goes to it.
     */
    private final JsHost impl;

    public DelegateJsHost(JsHost impl) {
        this.impl = impl;
    }

    @Override
    public Activity getActivity() {
        return impl.getActivity();
    }

    @Override
    public Context getContext() {
        return impl.getContext();
    }

    @Override
    public void loadJs(String js) {
        impl.loadJs(js);
    }

    @Override
    public String getUrl() {
        return impl.getUrl();
    }
}
