package com.sankuai.movie.mtnb.account;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.account.AbstractAccountNativeModule;

/**
 * The app's account module of the web bridge: sign-in and sign-out through the app's account, and
 * getUserInfo as the bridge has it.
 */
public class MovieAccountModule extends AbstractAccountNativeModule {

    public MovieAccountModule() throws Exception {
        super();
    }

    @Override
    public Class<? extends JsNativeCommand> getLoginCommandClass() {
        return MovieLoginCommand.class;
    }

    @Override
    public Class<? extends JsNativeCommand> getLogoutCommandClass() {
        return MovieLogoutCommand.class;
    }

    @Override
    public String getBusinessName() {
        return "basic";
    }

    @Override
    public String getVersion() {
        return "0.0.1";
    }
}
