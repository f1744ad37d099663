/*
 * Builds a loading dialog from a layout resource with a transparent window background, which
 * touches outside the dialog do not dismiss. Each lifecycle and visibility override calls the
 * superclass first and then reports the event to the Sensors Data auto-track helper. Dialog
 * creation first asks the Robust patch proxy whether a patch handles this method, and if so
 * returns the patched result.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;

import com.drarevel.android.presentation.onlinemovie.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class LoadingDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect patchRedirect;

    public LoadingDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        // The redirect is copied into a local so the support check and the dispatch both use the
        // same value.
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f55e82b58874d5861f813f3bb854805f", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f55e82b58874d5861f813f3bb854805f");
        }
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.drarevel_online_movie_loading_dialog);
        // Only outside-touch cancellation is disabled, so the back key can still dismiss the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        // getWindow can return null, so the transparent background is set only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // The superclass updates fragment state before tracking runs, so the tracker sees the new
        // state.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
