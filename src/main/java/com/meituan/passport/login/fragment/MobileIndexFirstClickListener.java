package com.meituan.passport.login.fragment;

/**
 * Click listener that forwards clicks to the handleFirstClick of the held
 * fragment.
 */
public final class MobileIndexFirstClickListener implements android.view.View.OnClickListener {
    public final MobileIndexFragment fragment;

    public MobileIndexFirstClickListener(MobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        fragment.handleFirstClick(view);
    }
}
