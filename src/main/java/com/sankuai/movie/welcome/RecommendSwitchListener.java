/*
 * Passes each checked change of the recommendation switch to the host fragment, which stores it
 * through NotifySettings.setPersonalCommendEnabled.
 */
package com.sankuai.movie.welcome;

import android.widget.CompoundButton;

/**
 * 推荐开关监听器
 */
public final class RecommendSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyPolicyDialogFragment host;

    public RecommendSwitchListener(PrivacyPolicyDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyPolicyDialogFragment.handleRecommendToggle(host, buttonView, isChecked);
    }
}
