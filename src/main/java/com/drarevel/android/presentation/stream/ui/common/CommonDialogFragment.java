/*
 * Subclasses supply only a layout id. onCreateView inflates that layout as the dialog's content.
 * onCreateDialog takes away the title bar and makes the window background transparent, so the
 * layout's own background is all that shows.
 */
package com.drarevel.android.presentation.stream.ui.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Live room dialog without a title or frame whose content is the layout named by customLayout.
 */
public abstract class CommonDialogFragment extends DialogFragment {

    public abstract int customLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(customLayout(), container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, and DialogFragment sets the
        // content only after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only touches outside the dialog are ignored; the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
