/*
 * Supplies the AccountApi service type and its base address to the generic AbsApiFactory, and
 * keeps one shared instance. Each method first asks the patch proxy whether a patch handles it; if
 * one does, the patched result is returned, and otherwise the built-in value is. The base address
 * depends on the envType passed in.
 */
package com.meituan.passport.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/*
 * 账号接口服务工厂类
 */
public class AccountApiFactory extends AbsApiFactory<AccountApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until getInstance first runs without a patch intercepting it.
     */
    public static AccountApiFactory instance;

    public static AccountApiFactory getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2632551)) {
            return (AccountApiFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2632551);
        }
        // The instance is created on the first call only, and later calls return the same object.
        if (instance == null) {
            instance = new AccountApiFactory();
        }
        return instance;
    }

    @Override
    public Class<AccountApi> getApiClass() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5340343)) {
            return (Class) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5340343);
        } else {
            return AccountApi.class;
        }
    }

    @Override
    public String getBaseUrl(int envType) {
        Object[] objArr = {envType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5245805)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5245805);
        } else if (envType == 2) {
            // For envType 2, the vendor host segment becomes wpt.st.corp and https becomes http,
            // so this environment is reached over plain HTTP.
            return "https://passport.vendor.example/api/".replace("vendor", "wpt.st.corp").replace("https://", "http://");
        } else if (envType == 3) {
            return "https://passport.vendor.example/api/".replace("vendor", "wpt.test.corp").replace("https://", "http://");
        } else {
            // Any other envType, including 0 or a negative value, gets the unmodified HTTPS base.
            return "https://passport.vendor.example/api/";
        }
    }
}
