/*
 * Builds CaptchaApi clients from two factories. The singleton itself has a fixed account base URL
 * for every environment type, and an inner backup factory has a base URL that changes with the
 * type. The dialog calls create() for the primary captcha request and createBackUp() when that
 * request fails, and clearRetrofit resets both factories in one call. Each method first offers
 * itself to PatchProxy and runs its own body only when no redirect claims the call.
 */
package com.meituan.passport.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class CaptchaApiFactory extends AbsApiFactory<CaptchaApi> {
    /**
     * When PatchProxy.isSupport accepts a call through this redirect, accessDispatch supplies the
     * result and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PASSPORT_ACCOUNT_URL = "https://www.acme.example/account/";
    /**
     * Built in the constructor; createBackUp draws clients from it and clearRetrofit resets it.
     */
    private AbsApiFactory<CaptchaApi> backUpFactory;
    private static CaptchaApiFactory instance;

    /**
     * Created lazily on the first call; every later call returns that same object.
     */
    public static CaptchaApiFactory getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fffb9be657d179b21661afcc226abfdb", 4611686018427387904L, new Class[0], CaptchaApiFactory.class)) {
            return (CaptchaApiFactory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fffb9be657d179b21661afcc226abfdb", new Class[0], CaptchaApiFactory.class);
        }
        if (instance == null) instance = new CaptchaApiFactory();
        return instance;
    }

    public CaptchaApiFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b833f5fc3276ca1cfa868e767fcd552", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b833f5fc3276ca1cfa868e767fcd552", new Class[0], Void.TYPE);
        } else {
            backUpFactory = new AbsApiFactory<CaptchaApi>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Class<CaptchaApi> getApiClass() {
                    return CaptchaApi.class;
                }

                @Override
                public String getBaseUrl(int type) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "bc03553edcd631577d0ff21fcded5408", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "bc03553edcd631577d0ff21fcded5408", new Class[]{Integer.TYPE}, String.class);
                    }
                    // Type 2 and type 3 swap the host segment via replace; any other type falls
                    // through to the default host below.
                    switch (type) {
                        case 2:
                            return "https://passport.acme.example/api/".replace("acme", "wpt.st.vendor");
                        case 3:
                            return "https://passport.acme.example/api/".replace("acme", "wpt.test.vendor");
                    }
                    return "https://passport.acme.example/api/";
                }
            };
        }
    }

    @Override
    public Class<CaptchaApi> getApiClass() {
        return CaptchaApi.class;
    }

    @Override
    public String getBaseUrl(int type) {
        // The type is ignored, so every environment gets the same account base URL, unlike the
        // backup factory.
        return PASSPORT_ACCOUNT_URL;
    }

    @Override
    public void clearRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca458fd0cca2cd29ff3a0fdb8e009d30", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca458fd0cca2cd29ff3a0fdb8e009d30", new Class[0], Void.TYPE);
            return;
        }
        super.clearRetrofit();
        // Clears the backup factory as well, so one call resets both sources of CaptchaApi
        // clients.
        backUpFactory.clearRetrofit();
    }

    public CaptchaApi createBackUp() {
        // Builds the fallback client from backUpFactory; the dialog asks for it only after the
        // primary captcha request errors.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d34a4559ad143d335038d7cd7a4ebc12", 4611686018427387904L, new Class[0], CaptchaApi.class) ? (CaptchaApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d34a4559ad143d335038d7cd7a4ebc12", new Class[0], CaptchaApi.class) : backUpFactory.create();
    }
}
