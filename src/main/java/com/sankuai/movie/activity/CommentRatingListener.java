/*
 * Rating bar listener for the cinema comment screen: user changes mark the comment as edited, and
 * the score text shows twice the stars, or is hidden with its label at zero.
 */
package com.sankuai.movie.activity;

import android.view.View;
import android.widget.RatingBar;

/**
 * Shows the overall score, twice the stars, beside the stars; no stars hide it.
 */
final class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {
    private final CinemaCommentActivity activity;

    CommentRatingListener(CinemaCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            CinemaCommentActivity.markEdited(activity, true);
        }
        if (rating != 0.0f) {
            activity.ratingText.setVisibility(View.VISIBLE);
            activity.ratingTextGoal.setVisibility(View.VISIBLE);
            // Example: 3.5 stars give 7; the int cast drops any fraction left.
            activity.ratingText.setText(String.valueOf((int) (rating * 2.0f)));
        } else {
            activity.ratingText.setVisibility(View.GONE);
            activity.ratingTextGoal.setVisibility(View.GONE);
        }
    }
}
