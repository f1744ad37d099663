/*
 * One alert is only shown; the other also reports the user's button press through its listener.
 */
package com.meituan.android.mtnb.system;

import android.content.DialogInterface;

/**
 * Shows the page's alerts.
 */
public interface OnAlertListener {

    void onAlert(AlertMessage message);

    void onAlert(AlertMessage message, DialogInterface.OnClickListener listener);
}
