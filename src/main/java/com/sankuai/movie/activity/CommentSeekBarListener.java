/*
 * Turns each move of one of the comment screen's three score bars into a level label beside that
 * bar, and marks the comment edited when the user moved the bar.
 */
package com.sankuai.movie.activity;

import android.widget.SeekBar;

import com.sankuai.common.utils.MovieUtils;

/**
 * Names the level of each of the three part scores as its bar moves; progress p is the score
 * (p+1)*2.
 */
final class CommentSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final CinemaCommentActivity activity;

    CommentSeekBarListener(CinemaCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Moves set from code leave the edited mark as it was.
            CinemaCommentActivity.markEdited(activity, true);
        }
        // Progress 0 gives score 2, and progress 4 gives 10.
        float score = (progress + 1) * 2;
        // A bar that is none of the three changes no label.
        if (seekBar == activity.seekBar1) {
            activity.ratingS1.setText(MovieUtils.showLevel(0, score));
        } else if (seekBar == activity.seekBar2) {
            activity.ratingS2.setText(MovieUtils.showLevel(1, score));
        } else if (seekBar == activity.seekBar3) {
            activity.ratingS3.setText(MovieUtils.showLevel(2, score));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
