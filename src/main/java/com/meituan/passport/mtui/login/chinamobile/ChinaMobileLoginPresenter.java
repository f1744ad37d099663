/*
 * Drives the one-tap login screen for ChinaMobileFragment. fetchPhoneNumber reads the number from
 * LoginConfig and posts it to the view. startLogin posts a loading dialog, but only when a plugin
 * is registered. View calls are deferred through post and are only scheduled while getView is
 * non-null at posting time. The constructor keeps the hosting fragment, a context taken from
 * ContextSingleton, and, when a plugin exists, its login token. release clears the fragment
 * reference.
 */
package com.meituan.passport.mtui.login.chinamobile;

import android.content.Context;
import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.passport.mtui.login.LoginConfig;
import com.meituan.passport.plugins.PluginHub;
import com.meituan.passport.presenter.BasePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class ChinaMobileLoginPresenter extends BasePresenter<ChinaMobileContract.ChinaMobileView> implements ChinaMobileContract.ChinaMobilePresenter {

    public static ChangeQuickRedirect quickRedirect;
    private String phoneNumber;
    private Context context;

    private String loginToken;
    private Fragment fragment;

    public ChinaMobileLoginPresenter(final Fragment fragment, final ChinaMobileContract.ChinaMobileView view) {
        // Java requires super(view) to run first, so it comes before the patch check. If the patch
        // takes over, fragment, context and loginToken stay unset.
        super(view);
        if (PatchProxy.isSupport(new Object[]{fragment, view}, this, quickRedirect, false, "a444bf8859c114e88edecbe73ce6c8b9", 4611686018427387904L, new Class[]{Fragment.class, ChinaMobileContract.ChinaMobileView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view}, this, quickRedirect, false, "a444bf8859c114e88edecbe73ce6c8b9", new Class[]{Fragment.class, ChinaMobileContract.ChinaMobileView.class}, Void.TYPE);
            return;
        }
        this.fragment = fragment;
        // The context comes from ContextSingleton, not the fragment, so reading LoginConfig does
        // not depend on the fragment being attached.
        this.context = ContextSingleton.getInstance();
        if (PluginHub.getInstance().getChinaMobilePlugin() != null) {
            this.loginToken = PluginHub.getInstance().getChinaMobilePlugin().getConfig().getLoginToken();
        }
    }

    @Override
    public final void fetchPhoneNumber() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ec055e407c78edc5e73d2fba0d2755d3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ec055e407c78edc5e73d2fba0d2755d3", new Class[0], Void.TYPE);
            return;
        }
        // The number is read again on every call and cached in the field.
        this.phoneNumber = LoginConfig.getInstance(this.context).getPhoneNumber();
        this.verifyPhone(this.phoneNumber);
    }

    private void verifyPhone(final String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, quickRedirect, false, "157e3720b0c93d126c34549c70471b95", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, quickRedirect, false, "157e3720b0c93d126c34549c70471b95", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The view is checked only when the task is posted. displayPhone calls getView again
        // without a check, so the view must still be present when the task runs.
        if (this.getView() != null) {
            this.post(() -> this.displayPhone(phoneNumber));
        }
    }

    public final void displayPhone(final String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, quickRedirect, false, "18f08899517d6d4a4a4b3eb8cbd8f513", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, quickRedirect, false, "18f08899517d6d4a4a4b3eb8cbd8f513", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.getView().showPhoneNumber(phoneNumber);
    }

    @Override
    public final void startLogin() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9e82ca58da89332fb7be30334ded6f8d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9e82ca58da89332fb7be30334ded6f8d", new Class[0], Void.TYPE);
            return;
        }
        // Without a plugin, startLogin does nothing, so the login tap shows no loading dialog.
        if (PluginHub.getInstance().getChinaMobilePlugin() != null) {
            this.startAuthorization();
            new Object() {
                public long startTime = System.currentTimeMillis();
                public WeakReference<Fragment> fragmentRef = new WeakReference<Fragment>(ChinaMobileLoginPresenter.this.fragment);
            };
        }
    }

    private void startAuthorization() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "329a40047fdba835889f59bd2c1f7709", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "329a40047fdba835889f59bd2c1f7709", new Class[0], Void.TYPE);
            return;
        }
        if (this.getView() != null) {
            // Deferred through post, the same way as the phone number, and likewise checked only
            // at posting time.
            this.post(() -> this.showLoadingDialog());
        }
    }

    public final void showLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2ad42497b8f4b6d3acea2f7976de0994", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2ad42497b8f4b6d3acea2f7976de0994", new Class[0], Void.TYPE);
            return;
        }
        this.getView().showLoading();
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b8f7e0436cbf4cdf7f5462e8d8b8bd0f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b8f7e0436cbf4cdf7f5462e8d8b8bd0f", new Class[0], Void.TYPE);
            return;
        }
        // The base release runs first, then the fragment reference is dropped so this presenter no
        // longer holds the destroyed fragment.
        super.release();
        this.fragment = null;
    }

    @Keep
    private static class DelayRegisterData {

        public static ChangeQuickRedirect changeQuickRedirect;
        public MobileInfo mobile;
        public String ticket;

        public DelayRegisterData() {
        }

        private static final class MobileInfo {
        }
    }
}
