/*
 * A final fragment that only shows a fixed customer-services layout; every verify callback,
 * recycle and visibility hook has an empty body. Each method with a body first asks
 * PatchProxy.isSupport whether it is redirected through changeQuickRedirect. If so, accessDispatch
 * runs in its place and its result is returned; otherwise the local body runs.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击客服
 * 没有父Fragment时通过Retain-Fragment的方式保存并恢复数据
 */
public final class CustomerServicesFragment extends BaseFragment {

    /**
     * Static redirect handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Like the other verify callbacks below, this is empty, so any result routed here has no
     * effect.
     */
    @Override
    public final void onVerifySuccess(final String requestCode, final String token) {
    }

    @Override
    public final void onVerifyCancel(final String requestCode) {
    }

    @Override
    public final void onVerifyError(final String requestCode, final com.meituan.android.yoda.retrofit.Error error) {
    }

    @Override
    public final int getBackground() {
        // Zero never names an Android resource, so no background resource id is supplied.
        return 0;
    }

    @Override
    public final String getCid() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15273579)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15273579);
        }
        // The class is final, so the cid is always this fragment's fully qualified class name.
        return getClass().getName();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4492462)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4492462);
            // Returning here lets the dispatched call replace the whole body, including
            // super.onCreate and the retain setting.
            return;
        }
        super.onCreate(savedInstanceState);

        // Android rejects retaining fragments nested in another fragment, so retaining is only
        // requested at top level.
        if (getParentFragment() == null) {
            // retain-fragment
            setRetainInstance(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 15911250)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 15911250);
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.yoda_fragment_customerservices, container, false);
    }

    @Override
    public final void onProtectedVerify(final String requestCode) {
    }

    @Override
    public final void onVerifyListSwitch(final String requestCode, final int verifyType, final Bundle data) {
    }

    @Override
    public final void onNextVerify(final String requestCode, final int verifyType, final Bundle verifyBundle) {

    }

    @Override
    public final void recycle() {
    }

    @Override
    public final void onVisibleChanged(final boolean visible) {
    }
}
