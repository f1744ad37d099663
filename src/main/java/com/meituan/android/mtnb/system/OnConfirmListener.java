package com.meituan.android.mtnb.system;

import android.content.DialogInterface;

/**
 * Asks the user the page's question, with an ok and a cancel button.
 */
public interface OnConfirmListener {

    void onConfirm(ConfirmMessage message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener);
}
