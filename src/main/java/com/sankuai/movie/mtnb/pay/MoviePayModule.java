package com.sankuai.movie.mtnb.pay;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.pay.AbstractNativePayModule;

/**
 * The app's pay module of the web bridge: pay.go opens the app's cashier.
 */
public class MoviePayModule extends AbstractNativePayModule {

    public MoviePayModule() throws Exception {
        super();
    }

    @Override
    public Class<? extends JsNativeCommand> getPayCommandClass() {
        return MoviePayCommand.class;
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
