/*
 * Hands out one shared factory that tells AbsApiFactory to build FaceApi and which host to use for
 * a given environment number. Each method first asks PatchProxy whether a replacement is
 * registered under the method's key; if so, it returns that result without running its own body.
 */
package com.meituan.passport.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FaceApiFactory extends AbsApiFactory<FaceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static FaceApiFactory instance;

    public static FaceApiFactory getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FaceApiFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "8cbc415f711e4392cc76eadc47a1edf6", 4611686018427387904L))
            return (FaceApiFactory) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "8cbc415f711e4392cc76eadc47a1edf6");
        if (instance == null)
            instance = new FaceApiFactory();
        return instance;
    }

    @Override
    public Class<FaceApi> getApiClass() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FaceApiFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1d0a05e794c06d277c9da10a2237213c", 4611686018427387904L))
            return (Class<FaceApi>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1d0a05e794c06d277c9da10a2237213c");
        return FaceApi.class;
    }

    @Override
    public String getBaseUrl(int environment) {
        Object[] args = { Integer.valueOf(environment) };
        ChangeQuickRedirect changeQuickRedirect = FaceApiFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d394953f0f0fc798aa1c05bbd691b93e", 4611686018427387904L))
            return (String)PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d394953f0f0fc798aa1c05bbd691b93e");
        // 2 selects the staging host, 3 the test host, anything else production
        if (environment != 2) {
            // Any value other than 2 or 3, including 0 or negatives, falls through to the
            // production HTTPS address.
            if (environment != 3)
                return "https://passport.acmeshop.example/user/api/";
            // Derived from the production address by swapping its host label for the test one and
            // dropping TLS to plain http.
            return "https://passport.acmeshop.example/user/api/".replace("acmeshop", "wpt.test.acmecorp").replace("https://", "http://");
        }
        // Same derivation as the test case but with the staging host label.
        return "https://passport.acmeshop.example/user/api/".replace("acmeshop", "wpt.st.acmecorp").replace("https://", "http://");
    }
}
