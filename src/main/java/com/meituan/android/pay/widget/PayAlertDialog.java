package com.meituan.android.pay.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A pay page's two-button alert over the page's window: a picture, a text and a left and a right
 * button. A button runs its listener and leaves closing the alert to it (getDialog().dismiss()).
 */
public class PayAlertDialog {
    private final Activity activity;
    private int icon;
    private String content;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private AlertDialog dialog;

    /** decorView: the window of the page the alert shows over. */
    public PayAlertDialog(Activity activity, View decorView) {
        this.activity = activity;
    }

    public PayAlertDialog setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public PayAlertDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public PayAlertDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public PayAlertDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public PayAlertDialog setLeftListener(View.OnClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public PayAlertDialog setRightListener(View.OnClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    public void show() {
        dialog = new AlertDialog.Builder(activity).setIcon(icon).setMessage(content)
                .setNegativeButton(leftText, null).setPositiveButton(rightText, null).setCancelable(false).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(leftListener);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(rightListener);
    }

    public Dialog getDialog() {
        return dialog;
    }
}
