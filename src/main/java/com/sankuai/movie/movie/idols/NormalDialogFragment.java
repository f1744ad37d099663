/*
 * Serves as a base for dialogs that cover the whole screen over a transparent window background.
 * Subclasses supply a layout id and an initViews hook. onCreateView sets up the dialog window and
 * inflates the layout, onViewCreated passes the root view to initViews, and every onResume
 * stretches the window to MATCH_PARENT in both directions. Several lifecycle callbacks are also
 * forwarded to SensorsDataAutoTrackHelper.
 */
package com.sankuai.movie.movie.idols;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public abstract class NormalDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A value of 0 or less makes onCreateView return null, so no view exists and onViewCreated,
     * and with it initViews, does not run.
     */
    public abstract int getLayoutId();

    /**
     * Receives the inflated root after super.onViewCreated has run; subclasses look up their child
     * views here.
     */
    public abstract void initViews(View view);

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "3bb9cdb3bd56eb7085f65ab6d349d407", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "3bb9cdb3bd56eb7085f65ab6d349d407");
        }
        // getDialog() is dereferenced here, so the fragment must be shown as a dialog; when it is
        // embedded as a plain fragment, the dialog is null and this throws. Feature 1 is
        // Window.FEATURE_NO_TITLE.
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        // The transparent window background lets the inflated layout supply its own background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int layoutId = getLayoutId();
        if (layoutId <= 0) {
            return null;
        }
        return inflater.inflate(layoutId, container, false);
    }

    @Override // androidx.fragment.app.Fragment, androidx.fragment.app.DialogFragment
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2e8c82a0e80d6c3e796d2de2f87cbef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2e8c82a0e80d6c3e796d2de2f87cbef");
            SensorsDataAutoTrackHelper.trackFragmentResume(this);
            return;
        }
        // Runs on every resume, so the window is set back to full size each time the dialog
        // returns to the foreground.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8d722cd8a8d45f0e0f26095e6c345785", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8d722cd8a8d45f0e0f26095e6c345785");
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * These two callbacks have no PatchProxy guard; after the base handling they forward the
     * hidden or visible state to SensorsDataAutoTrackHelper.
     */
    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
