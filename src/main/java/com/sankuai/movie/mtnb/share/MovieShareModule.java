package com.sankuai.movie.mtnb.share;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.share.AbstractNativeShareModule;

/**
 * The app's share module of the web bridge: share.invoke opens the app's share panel.
 */
public class MovieShareModule extends AbstractNativeShareModule {

    public MovieShareModule() throws Exception {
        super();
    }

    @Override
    public Class<? extends JsNativeCommand> getShareCommandClass() {
        return MovieShareCommand.class;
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
