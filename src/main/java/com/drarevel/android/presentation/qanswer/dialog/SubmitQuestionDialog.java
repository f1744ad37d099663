/*
 * A dialog fragment that shows the submit-question layout in a borderless, transparent window and
 * closes itself when the submit button is tapped. onCreateDialog sets up the window: no title, no
 * dismissal on outside touches, and a transparent background. onCreateView then supplies the
 * content. Each method first asks PatchProxy whether to redirect the call; when it does, the
 * redirected result is returned and the body below never runs.
 */
package com.drarevel.android.presentation.qanswer.dialog;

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

public class SubmitQuestionDialog extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static SubmitQuestionDialog newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1525182)) {
            return (SubmitQuestionDialog) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1525182);
        }
        return new SubmitQuestionDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 1046247)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 1046247);
        }
        View view = inflater.inflate(R.layout.drarevel_qanswer_submit_question_dialog, container);
        // The click handler only calls dismiss; nothing else is done with the tap in this class.
        view.findViewById(R.id.drarevel_qanswer_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15722153)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15722153);
        }
        Dialog result = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set on the dialog, which is why this
        // is done here, before the fragment attaches the view returned by onCreateView.
        result.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the window no longer close it; this call does not change what the back
        // key does.
        result.setCanceledOnTouchOutside(false);
        if (result.getWindow() != null) {
            // getWindow can return null, hence the check; the transparent drawable replaces the
            // default dialog frame so only the inflated layout's own background shows.
            result.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return result;
    }
}
