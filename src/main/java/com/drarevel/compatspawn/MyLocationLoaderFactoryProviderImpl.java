/*
 * Hands out the location loader factory required by ILocationLoaderFactoryProvider. It asks
 * LocationHelper on each call and caches nothing; each call is first offered to the
 * changeQuickRedirect hook.
 */
package com.drarevel.compatspawn;

import android.content.Context;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.LocationHelper;
import com.sankuai.movie.map.ILocationLoaderFactoryProvider;

public class MyLocationLoaderFactoryProviderImpl implements ILocationLoaderFactoryProvider {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing and stores no context, so getLocationLoaderFactory gives the same result
     * whether or not init ran first.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public LocationLoaderFactory getLocationLoaderFactory() {
        // When the redirect accepts this id, its result replaces the app's factory.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7165321)) {
            return (LocationLoaderFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7165321);
        }
        return LocationHelper.getLocationLoaderFactory();
    }
}
