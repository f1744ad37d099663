/*
 * Forwards taps on the recommendation description to the host fragment, which opens the privacy
 * settings page of type RECOMMEND.
 */
package com.sankuai.movie.welcome;

import android.view.View;

/**
 * 推荐描述点击监听器
 */
public final class RecommendDescClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialogFragment host;

    public RecommendDescClickListener(PrivacyPolicyDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyDialogFragment.handleRecommendDescClick(host, v);
    }
}
