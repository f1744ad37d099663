package com.meituan.android.paybase.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The pay pages' dialog: a plain dialog in the theme its page gives it.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
