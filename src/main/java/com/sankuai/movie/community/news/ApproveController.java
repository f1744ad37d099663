package com.sankuai.movie.community.news;

import android.view.View;

/**
 * Carries out the approve tap of an article's approve block; the block calls it only for a
 * logged-in user with a network.
 */
public interface ApproveController {
    void onApproveClick(View approveBlock);
}
