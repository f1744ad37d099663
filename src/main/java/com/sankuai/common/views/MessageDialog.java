package com.sankuai.common.views;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's plain message alert: a message with its buttons, with or without a title.
 */
public class MessageDialog extends AlertDialog.Builder {

    public MessageDialog(Context context) {
        super(context);
    }

    public MessageDialog withoutTitle() {
        setTitle(null);
        return this;
    }
}
