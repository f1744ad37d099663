/*
 * Shows a tip layout as a title-less dialog that closes on the close icon, on a tap on the root
 * layout, or on a tap outside the window. Taps on the content area are consumed, so they never
 * reach the root's dismiss listener. The cancel flags are applied once when the dialog is built
 * and again after the view is inflated.
 */
package com.drarevel.android.presentation.comment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

public class CommentTipDialogFragment extends DialogFragment {

    private ImageView closeButton;

    public static CommentTipDialogFragment newInstance() {
        return new CommentTipDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the base class builds the dialog, or it has no
        // effect on that dialog.
        setStyle(STYLE_NO_TITLE, R.style.drarevel_mc_comment_list_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.drarevel_mc_view_commentlist_tip, container);

        closeButton = (ImageView) v.findViewById(R.id.comment_list_tip_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        v.findViewById(R.id.comment_list_tip_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费触摸事件，避免点击内容区域时关闭弹窗
                return true;
            }
        });

        // The root fills the dialog around the content, so a tap here means the user touched
        // outside the tip content; because the content consumes its own touches, only those outer
        // taps reach this listener.
        v.findViewById(R.id.rl_cmt_tip_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // DialogFragment has already created its dialog by the time the view is inflated, so this
        // normally finds the dialog and reapplies the cancel flags; the null check covers a
        // fragment shown with no dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
