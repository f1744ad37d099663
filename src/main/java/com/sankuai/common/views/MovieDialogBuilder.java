package com.sankuai.common.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A plain alert built from string resources: the first button added is the positive one, the
 * second the negative one.
 */
public class MovieDialogBuilder {
    private final AlertDialog.Builder builder;
    private int buttonCount;

    public MovieDialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public MovieDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public MovieDialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public MovieDialogBuilder addButton(int textId, DialogInterface.OnClickListener listener) {
        if (buttonCount++ == 0) {
            builder.setPositiveButton(textId, listener);
        } else {
            builder.setNegativeButton(textId, listener);
        }
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
