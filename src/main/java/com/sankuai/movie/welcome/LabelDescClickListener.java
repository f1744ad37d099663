/*
 * Forwards taps on the label description view to the host fragment, which opens the privacy
 * settings page of type ANONYMOUS_LABEL.
 */
package com.sankuai.movie.welcome;

import android.view.View;

/**
 * 标签描述点击监听器
 */
public final class LabelDescClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialogFragment host;

    public LabelDescClickListener(PrivacyPolicyDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyDialogFragment.handleLabelDescClick(host, v);
    }
}
