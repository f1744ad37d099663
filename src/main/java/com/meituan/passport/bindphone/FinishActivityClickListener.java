/*
 * Dialog button listener used by the bind tip dialog; a click finishes the stored activity through
 * BindPhoneBaseFragment.onTipButtonClick.
 */
package com.meituan.passport.bindphone;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public FinishActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BindPhoneBaseFragment.onTipButtonClick(this.activity, dialogInterface, i);
    }

    public final Activity activity;
}
