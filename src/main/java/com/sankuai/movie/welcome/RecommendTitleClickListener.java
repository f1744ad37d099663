/*
 * Forwards taps on the recommendation title to the host fragment, which opens the privacy settings
 * page of type RECOMMEND.
 */
package com.sankuai.movie.welcome;

import android.view.View;

/**
 * 推荐标题点击监听器
 */
public final class RecommendTitleClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialogFragment host;

    public RecommendTitleClickListener(PrivacyPolicyDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyDialogFragment.handleRecommendClick(host, v);
    }
}
