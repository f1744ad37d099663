/*
 * Lets JS ask for the logged-in user id through a callback of the form (error, userId). mrnLogin
 * answers at once when a user id above zero is present. Otherwise it hands the current activity
 * and a LoginStateAdapter wrapping the callback to MovieRouter.login2, and onLoginStateChanged
 * turns a state value into the final callback.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNMovieLoginModule extends ReactContextBaseJavaModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNMovieLoginModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11466158)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11466158);
        }
    }

    @ReactMethod
    public void mrnLogin(Callback callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 805904)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 805904);
            return;
        }
        ILoginSession iLoginSession = ServiceLoaderFacade.load(getReactApplicationContext(), ILoginSession.class);
        Activity activity = getCurrentActivity();
        // Without the session service or a current activity, the call fails at once with the
        // failure message and an empty id.
        if (iLoginSession == null || activity == null) {
            callback.invoke("登录失败", "");
            return;
        }
        long userId = iLoginSession.getUserId();
        // An id above zero counts as already logged in. The id goes back as a decimal string with
        // a null error, so 12345 becomes "12345".
        if (userId > 0) {
            callback.invoke(null, String.valueOf(userId));
            return;
        }
        // No answer is sent on this path; the callback travels inside the adapter instead.
        MovieRouter.login2(activity, new LoginStateAdapter(this, callback));
    }

    void onLoginStateChanged(Callback callback, int state) {
        Object[] objArr2 = {callback, new Integer(state)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, 13677968)){
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, 13677968);
        } else {
            // Only state 1 counts as success. The user id is read again from a freshly loaded
            // session service rather than from any earlier lookup. Any other state reports the
            // failure message.
            if (state == 1) {
                ILoginSession iLoginSession1 = ServiceLoaderFacade.load(getReactApplicationContext(), ILoginSession.class);
                callback.invoke(null, String.valueOf(iLoginSession1.getUserId()));
            } else {
                callback.invoke("登录失败", "");
            }
        }
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6312972) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6312972) : "MRNMovieLoginModule";
    }
}
