package com.meituan.passport.outer;

import android.widget.CompoundButton;

public final class OuterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final OuterMobileIndexFragment fragment;

    public OuterCheckedChangeListener(OuterMobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Passes each checked-state change, with its button and new state, to the fragment's
        // handler.
        fragment.onCheckedChange(button, isChecked);
    }
}
