package com.belvevex.live.core.module.debug;

import android.content.Context;

import com.belvevex.live.common.debug.DebugModule;
import com.belvevex.live.core.net.LiveApi;

/**
 * The debug page's environment block: the live server the module talks to.
 */
public class EnvDebugModule extends DebugModule {

    public EnvDebugModule(Context context) {
        super(context);
    }

    @Override
    protected String lines() {
        return "live server: " + LiveApi.HOST;
    }
}
