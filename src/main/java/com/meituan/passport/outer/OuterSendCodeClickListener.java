package com.meituan.passport.outer;

import android.view.View;

public final class OuterSendCodeClickListener implements View.OnClickListener {
    public final OuterMobileIndexFragment fragment;

    public OuterSendCodeClickListener(OuterMobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Routes send-code clicks, with the clicked view, to the fragment's
        // onSendCodeClick.
        fragment.onSendCodeClick(view);
    }
}
