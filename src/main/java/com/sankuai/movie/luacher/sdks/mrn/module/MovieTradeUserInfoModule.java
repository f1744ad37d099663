/*
 * Lets React Native JavaScript read the signed-in user's profile through a Promise. getUserInfo
 * loads the login session service, copies avatar URL, user id, user name and token into a
 * WritableMap under fixed keys, and resolves with it. A missing service or any exception while
 * building the map rejects with the same code and message, so JS cannot tell the two apart. Each
 * method is first offered to PatchProxy.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieTradeUserInfoModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieTradeUserInfoModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        Object[] objArr = {reactApplicationContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8479871)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8479871);
        }
    }

    @ReactMethod
    public void getUserInfo(Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The check is inverted here: the normal body runs when PatchProxy does not support the
        // call, and the else branch dispatches to it.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6086659)) {
            // A null promise gives JS nothing to settle, so the method just returns.
            if (promise == null) {
                return;
            }
            // The service is looked up on every call; a null result leads to rejection.
            ILoginSession iLoginSession = ServiceLoaderFacade.load(getReactApplicationContext(), ILoginSession.class);
            if (iLoginSession != null) {
                String avatarUrl = iLoginSession.getAvatarUrl();
                // The id is stringified so JS always receives a string, for example 12345 becomes
                // "12345".
                String valueOf = String.valueOf(iLoginSession.getUserId());
                String userName = iLoginSession.getUserName();
                String token = iLoginSession.getToken();
                try {
                    WritableMap createMap = Arguments.createMap();
                    // These keys are the contract with JS; note that avatarURL uses upper-case
                    // URL.
                    createMap.putString("avatarURL", avatarUrl);
                    createMap.putString("userId", valueOf);
                    createMap.putString("userName", userName);
                    createMap.putString("token", token);
                    promise.resolve(createMap);
                    return;
                } catch (Exception unused) {
                    promise.reject("error", "MovieTradeUserInfoModule getUserInfo fail");
                    return;
                }
            } else {
                promise.reject("error", "MovieTradeUserInfoModule getUserInfo fail");
                return;
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6086659);
        }
    }

    @Override // com.facebook.react.bridge.NativeModule
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9152183)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9152183);
        }
        // JS looks the module up by this name.
        return "MovieTradeUserInfoModule";
    }
}
