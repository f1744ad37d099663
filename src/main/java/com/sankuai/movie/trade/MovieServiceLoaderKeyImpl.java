/*
 * Supplies MovieServiceLoaderKey with service arguments, and its own body has none to give:
 * getServiceArgs returns a new, empty HashMap unless PatchProxy returns a replacement result.
 */
package com.sankuai.movie.trade;

import com.meituan.android.movie.tradebase.bridge.MovieServiceLoaderKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MovieServiceLoaderKeyImpl implements MovieServiceLoaderKey {
    public static ChangeQuickRedirect patchRedirect;

    public MovieServiceLoaderKeyImpl() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "4cd9810e66853b9f3ffc548b992ab5de", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4cd9810e66853b9f3ffc548b992ab5de", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final Map<String, String> getServiceArgs() {
        // A new map is made on every call, so a caller that adds entries does not change what
        // later calls return.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d3bb838292d3ceee3a79b4a0e8f16c2f", new Class[0], Map.class) ? (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d3bb838292d3ceee3a79b4a0e8f16c2f", new Class[0], Map.class) : new HashMap();
    }
}
