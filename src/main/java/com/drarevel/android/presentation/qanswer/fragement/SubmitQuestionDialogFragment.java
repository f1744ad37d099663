/*
 * Shows a modal submit-question dialog with no title bar and a transparent window background.
 * DialogFragment calls onCreateDialog first to configure the window, and onCreateView then
 * inflates the dialog's layout. Tapping outside the dialog does not close it. The submit button's
 * only action is to dismiss the dialog.
 */
package com.drarevel.android.presentation.qanswer.fragement;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.drarevel.android.presentation.qanswer.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubmitQuestionDialogFragment extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "SubmitQuestionDialogFragment";

    /**
     * Static factory that takes no arguments and sets no argument bundle. Because the method is
     * static, its redirect check passes null as the target and true as the static flag.
     */
    public static SubmitQuestionDialogFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "790e0213540a257d6e4bbc0b9d911f4a", 4611686018427387904L)) {
            return (SubmitQuestionDialogFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "790e0213540a257d6e4bbc0b9d911f4a");
        }
        return new SubmitQuestionDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "d72fb8e0d9dd197fd8d95fe137265ee2", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "d72fb8e0d9dd197fd8d95fe137265ee2");
        }
        // The two-argument inflate attaches the layout when container is non-null and then returns
        // the container. In a DialogFragment container is normally null, so the call returns the
        // inflated layout itself.
        View rootView = inflater.inflate(R.layout.drarevel_qanswer_submit_question_dialog, container);
        rootView.findViewById(R.id.drarevel_qanswer_submit_btn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "866397edbcb9de63c68c21e6f3d7c17c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "866397edbcb9de63c68c21e6f3d7c17c");
                    return;
                }
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "44f8c9b7d4daf5e0ab1e60ef2f0592a0", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "44f8c9b7d4daf5e0ab1e60ef2f0592a0");
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is set on the dialog. DialogFragment
        // sets that content only after this method returns, so the no-title request takes effect
        // here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are blocked; the dialog's general cancelable setting is left
        // unchanged here.
        dialog.setCanceledOnTouchOutside(false);
        // The window may be null, so it is guarded. The transparent background removes the default
        // dialog frame, leaving the layout's own background visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

}
