/*
 * Implements OAuthProvider by forwarding its two calls: intent creation goes to the shared
 * OAuthManager instance, and activity results go to an OAuthLoginCallback. Each method first asks
 * PatchProxy whether a redirect is registered for it. If one is, the dispatched call's result is
 * returned and the method's own body is skipped.
 */
package com.meituan.passport.oauthlogin.moduleinterface;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.meituan.passport.interfaces.OAuthProvider;
import com.meituan.passport.oauthlogin.OAuthLoginCallback;
import com.meituan.passport.oauthlogin.OAuthManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OAuthModuleInterface implements OAuthProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Intent getIntent(String providerName) {
        Object[] objArr = {providerName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10974535)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10974535);
        }
        return OAuthManager.getInstance().getIntent(providerName);
    }

    @Override
    public final void onActivityResult(Fragment fragment, String providerName, int requestCode, int resultCode, Intent data) {
        Object[] objArr = {fragment, providerName, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3910607)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3910607);
            return;
        }
        // A new callback is built for every result, so this class keeps no callback between
        // results. All five arguments pass through unchanged.
        final OAuthLoginCallback callback = new OAuthLoginCallback();
        callback.onActivityResult(fragment, providerName, requestCode, resultCode, data);
    }
}
