/*
 * Supplies DegradeLoginApi and the degraded-login base address to AbsApiFactory, and keeps one
 * lazily created shared instance. Each method defers to a patch when the patch proxy reports one,
 * and otherwise returns its built-in value.
 */
package com.meituan.passport.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 降级登录的接口服务工厂类
 */
public class DegradeLoginFactory extends AbsApiFactory<DegradeLoginApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the production degraded-login host, and the test environments derive their hosts
     * from it by string replacement.
     */
    public static final String PASSPORT_DEGRADE_LOGIN_URL = "https://passport-degrade.vendor.example";
    public static DegradeLoginFactory instance;

    public static DegradeLoginFactory getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15023082)) {
            return (DegradeLoginFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15023082);
        }
        // The first call builds the instance, and later calls reuse it unless a patch intercepts
        // them.
        if (instance == null) {
            instance = new DegradeLoginFactory();
        }
        return instance;
    }

    @Override
    public Class<DegradeLoginApi> getApiClass() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2348624)) {
            return (Class) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2348624);
        } else {
            return DegradeLoginApi.class;
        }
    }

    @Override
    public String getBaseUrl(int envType) {
        Object[] objArr = {envType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7021915)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7021915);
        } else if (envType == 2 || envType == 3) {
            return PASSPORT_DEGRADE_LOGIN_URL.replace("vendor", "wpt.test.corp").replace("https://", "http://");
        } else {
            // Every other envType value uses the HTTPS constant unchanged.
            return PASSPORT_DEGRADE_LOGIN_URL;
        }
    }
}
