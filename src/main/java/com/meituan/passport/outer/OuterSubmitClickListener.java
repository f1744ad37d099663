package com.meituan.passport.outer;

import android.view.View;

public final class OuterSubmitClickListener implements View.OnClickListener {

    public final OuterMobileIndexFragment fragment;

    public OuterSubmitClickListener(OuterMobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Routes submit clicks, with the clicked view, to the fragment's onSubmitClick.
        fragment.onSubmitClick(view);
    }
}
