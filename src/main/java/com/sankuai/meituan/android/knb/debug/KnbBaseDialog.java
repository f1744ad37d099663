package com.sankuai.meituan.android.knb.debug;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The base of the web container's debug dialogs: a plain dialog without a title bar.
 */
public class KnbBaseDialog extends Dialog {

    public KnbBaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
