/*
 * Default ModuleProvider, used when LibraryLoader initializes its DEFAULT loader.
 */
package com.meituan.mtmap.mtsdk.api;

import com.meituan.mtmap.mtsdk.api.module.loader.LibraryLoaderProviderImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ModuleProviderImpl implements ModuleProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LibraryLoaderProvider createLibraryLoaderProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c046bc9c4e68f7417a35bff3a42edae", 4611686018427387904L)) {
            return (LibraryLoaderProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c046bc9c4e68f7417a35bff3a42edae");
        }
        return new LibraryLoaderProviderImpl();
    }
}
