/*
 * Declares a service-loader provider that supplies a LocationLoaderFactory instance.
 */
package com.sankuai.movie.map;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.common.locate.LocationLoaderFactory;

public interface ILocationLoaderFactoryProvider extends IProvider {
    LocationLoaderFactory getLocationLoaderFactory();
}
