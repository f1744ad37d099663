/*
 * Chainable wrapper that runs a retrofit Call with a loading dialog around it. Callers build it
 * with newInstance and the setters, then call execute. execute checks connectivity and shows a
 * loading dialog through fragmentManager, then enqueues the call. Whichever way the call
 * completes, the dialog is dismissed before the result is forwarded to callback. Fragment and
 * activity are held only weakly, so a screen that has gone away simply yields null. setCall must
 * come before execute for any request to be sent.
 */
package com.meituan.passport.request;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.R;
import com.meituan.passport.dialogs.LoadingDialog;
import com.meituan.passport.interfaces.PassportBaseCallback;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.ref.WeakReference;

public final class RequestCall<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only through getActivity, which yields null when this is unset or the activity has been
     * collected.
     */
    public WeakReference<Activity> activity;
    public Call<T> call;
    /**
     * Read when the response arrives rather than when execute runs, so a setCallback made before
     * completion still applies.
     */
    public PassportBaseCallback<T> callback;
    public WeakReference<Fragment> fragment;
    /**
     * Held strongly; when null, both showing and dismissing the loading dialog are skipped.
     */
    public FragmentManager fragmentManager;

    /**
     * Returns a fresh builder with every field null, unless a redirect supplies one. K is inferred
     * from the assignment target or given explicitly.
     */
    public static <K> RequestCall<K> newInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7717626) ? (RequestCall) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7717626) : new RequestCall<>();
    }

    /**
     * Each setter returns this so calls chain, e.g.
     * RequestCall.<User>newInstance().setCall(c).setCallback(cb).setFragmentManager(fm).execute().
     */
    public final RequestCall<T> setCall(Call<T> call) {
        this.call = call;
        return this;
    }

    public final RequestCall<T> setCallback(PassportBaseCallback<T> passportBaseCallback) {
        this.callback = passportBaseCallback;
        return this;
    }

    public final RequestCall<T> setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    private Activity getActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16683303)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16683303);
        }
        WeakReference<Activity> weakReference = this.activity;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Wraps the fragment in a new WeakReference each time, replacing any earlier one; passing null
     * gives a reference whose get() is null.
     */
    public final RequestCall<T> setFragment(Fragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10357911)) {
            return (RequestCall) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10357911);
        }
        this.fragment = new WeakReference<>(fragment);
        return this;
    }

    /**
     * A null result means either setFragment was never called or the fragment has been collected.
     */
    private Fragment getFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7773119)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7773119);
        }
        WeakReference<Fragment> weakReference = this.fragment;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final void execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4619318)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4619318);
        } else if (!NetworkUtils.isNetworkConnected(AppContextHolder.getContext())) {
            if (getFragment() != null) {
                ToastUtils.showToast(getFragment(), getActivity(), Utils.getString(R.string.passport_network_error));
            }
        } else {
            // Shown before enqueue so the dialog covers the whole wait for the response.
            showLoading();
            Call<T> call = this.call;
            if (call != null) {
                // enqueue returns at once. Both paths dismiss first, so the loading dialog is gone
                // before any callback code runs, e.g. before it navigates or shows its own dialog.
                call.enqueue(new Callback<T>() {
                    @Override
                    public final void onResponse(Call<T> call, Response<T> response) {
                        dismissLoading();
                        if (callback != null) {
                            callback.onResponse(call, response);
                        }
                    }

                    @Override
                    public final void onFailure(Call<T> call, Throwable e) {
                        dismissLoading();
                        if (callback != null) {
                            callback.onFailure(call, e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing when no FragmentManager was set; pairs with showLoading through the same
     * manager.
     */
    private void dismissLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7388167)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7388167);
            return;
        }
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager != null) {
            LoadingDialog.dismissDialog(fragmentManager);
        }
    }

    /**
     * Uses the passport_loading string as the dialog text.
     */
    private void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12154641)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12154641);
            return;
        }
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager != null) {
            LoadingDialog.showDialog(fragmentManager, R.string.passport_loading);
        }
    }
}
