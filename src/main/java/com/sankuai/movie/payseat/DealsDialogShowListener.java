package com.sankuai.movie.payseat;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Opens the snack sheet at the full height of its content, not at the default peek height.
 */
final class DealsDialogShowListener implements DialogInterface.OnShowListener {
    private final SnackDealsChoiceFragment fragment;

    DealsDialogShowListener(SnackDealsChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        View content = fragment.getView();
        if (content != null && content.getParent() instanceof View) {
            BottomSheetBehavior.from((View) content.getParent()).setPeekHeight(content.getHeight());
        }
    }
}
