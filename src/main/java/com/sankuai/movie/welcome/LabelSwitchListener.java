/*
 * Passes each checked change of the label switch to the host fragment, which saves the new state
 * as drarevel_oaid in its preferences with commit.
 */
package com.sankuai.movie.welcome;

import android.widget.CompoundButton;

/**
 * 标签开关监听器
 */
public final class LabelSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyPolicyDialogFragment host;

    public LabelSwitchListener(PrivacyPolicyDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyPolicyDialogFragment.handleLabelToggle(host, buttonView, isChecked);
    }
}
