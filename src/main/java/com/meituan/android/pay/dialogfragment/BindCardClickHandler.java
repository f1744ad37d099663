package com.meituan.android.pay.dialogfragment;

import android.view.View;

/**
 * The click on the bind-card success dialog's button, handed to its fragment.
 */
final class BindCardClickHandler {
    private BindCardClickHandler() {
    }

    static View.OnClickListener createListener(BindCardSuccessDialogFragment fragment) {
        return view -> BindCardSuccessDialogFragment.onKnownClicked(fragment, view);
    }
}
