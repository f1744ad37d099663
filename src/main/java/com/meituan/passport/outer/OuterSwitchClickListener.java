package com.meituan.passport.outer;

import android.view.View;

public final class OuterSwitchClickListener implements View.OnClickListener {
    public final OuterMobileIndexFragment fragment;

    public OuterSwitchClickListener(OuterMobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Routes switch clicks, with the clicked view, to the fragment's onSwitchClick.
        fragment.onSwitchClick(view);
    }
}
