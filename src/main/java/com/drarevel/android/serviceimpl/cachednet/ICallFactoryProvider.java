/*
 * Supplies the raw call factory that CachedNetServiceProviderImpl gives Retrofit.
 */
package com.drarevel.android.serviceimpl.cachednet;

import com.drarevel.android.serviceloader.IProvider;

public interface ICallFactoryProvider extends IProvider {

    com.sankuai.meituan.retrofit2.raw.RawCall.Factory getCallFatory();
}
