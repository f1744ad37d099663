package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A sheet at the bottom of the screen over a tinted backdrop: the subclass gives its content
 * (onCreateContentView) and the backdrop's colour. dismissDialog closes it: onDismissStarted, then
 * onDismissed, which takes it off its page.
 */
public abstract class BottomDialogFragment extends DialogFragment {

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);

    /** The colour around the sheet: half-transparent black unless the subclass says otherwise. */
    public int getOutsideColor() {
        return 0x80000000;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getOutsideColor()));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** Shows the sheet; also after the page's state was saved. */
    public void showDialog(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /** Closes the sheet. */
    public void dismissDialog() {
        onDismissStarted();
    }

    /** The sheet starts closing; with no exit animation to wait for, it is gone at once. */
    public void onDismissStarted() {
        onDismissed();
    }

    /** The sheet is gone: it leaves its page (also when the user cancelled it). */
    public void onDismissed() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismissed();
    }
}
