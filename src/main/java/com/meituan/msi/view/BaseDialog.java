package com.meituan.msi.view;

import android.app.Activity;
import android.app.Dialog;

/**
 * The dialog MSI's native pop-ups (action sheet, pickers) are built on, owned by the page's
 * activity.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Activity activity) {
        super(activity);
    }
}
