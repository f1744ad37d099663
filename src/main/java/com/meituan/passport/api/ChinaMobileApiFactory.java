/*
 * Supplies the interface type and base address for a login API through one lazily created shared
 * instance. getInstance builds the instance under a class lock on first use, and getBaseUrl maps a
 * server option to one of two hosts. Every method first asks PatchProxy whether a patch is
 * installed; if so, the patch runs in its place and its result is returned.
 */
package com.meituan.passport.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChinaMobileApiFactory extends AbsApiFactory<ChinaMobileApi> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static ChinaMobileApiFactory sInstance;

    public ChinaMobileApiFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fcca2796cf15aabf2c1a9d69c5c5d3a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fcca2796cf15aabf2c1a9d69c5c5d3a", new Class[0], Void.TYPE);
        }
    }

    public static ChinaMobileApiFactory getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "749aa9393bb1a8d7af597f4425c5625d", 4611686018427387904L, new Class[0], ChinaMobileApiFactory.class)) {
            return (ChinaMobileApiFactory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "749aa9393bb1a8d7af597f4425c5625d", new Class[0], ChinaMobileApiFactory.class);
        }
        // The second check inside the lock means two threads that both pass the first check still
        // create only one instance.
        if (sInstance == null) {
            synchronized (ChinaMobileApiFactory.class) {
                if (sInstance == null) {
                    sInstance = new ChinaMobileApiFactory();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Class<ChinaMobileApi> getApiClass() {
        return ChinaMobileApi.class;
    }

    @Override
    public String getBaseUrl(int serverOption) {
        // Options 2 and 3 get the test host. Every other value, including 0 and negative numbers,
        // falls to the default host.
        switch (serverOption) {
            default: {
                return "https://passport.example/user/api/";
            }
            case 2:
            case 3: {
                return "http://passport-test.example/user/api/";
            }
        }
    }
}
