/*
 * Forwards taps on the label title view to the host fragment, which opens the privacy settings
 * page of type ANONYMOUS_LABEL.
 */
package com.sankuai.movie.welcome;

import android.view.View;

/**
 * 标签标题点击监听器
 */
public final class LabelTitleClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialogFragment host;

    public LabelTitleClickListener(PrivacyPolicyDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyDialogFragment.handleLabelTitleClick(host, v);
    }
}
