package com.sankuai.movie.mtnb.geo;

import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.mtnb.geo.AbstractGomapCommand;
import com.meituan.android.mtnb.geo.AbstractNativeGeoModule;

/**
 * The app's geo module of the web bridge: getCity as the bridge has it, getLocation from the app's
 * own position, and bridgeGomap as the bridge's own command, for the app opens no map for a page.
 */
public class MovieGeoModule extends AbstractNativeGeoModule {

    public MovieGeoModule() throws Exception {
        super();
    }

    @Override
    public Class<? extends JsNativeCommand> getGetLocationMethodClass() {
        return MovieGetLocationCommand.class;
    }

    @Override
    public Class<? extends JsNativeCommand> getGomapMethodClass() {
        return AbstractGomapCommand.class;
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
