package com.sankuai.movie.mtnb.core;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.basicBusiness.core.AbstractNativeCoreModule;

/**
 * The app's core module of the web bridge: core.init, delay, getUA and checkVersion as the
 * bridge has them, and webviewInit answered from the app's own account, location and city.
 */
public class MovieCoreModule extends AbstractNativeCoreModule {

    public MovieCoreModule() throws Exception {
        super();
    }

    @Override
    public Class<? extends JsNativeCommand> getInitWebviewCommandClass() {
        return MovieWebviewInitCommand.class;
    }
}
