package com.sankuai.movie.movie;

import android.content.Context;

import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

/**
 * Asks the user to confirm a first score, which cannot be changed once posted.
 */
public final class ScoreDialogs {

    public static void show(Context context, Runnable onConfirm) {
        MovieUtils.showDrarevelDialog(context, R.string.movie_detail_score_activity_update_score_prompt, 0, 0, R.string.confirm, R.string.button_cancel, onConfirm, null).show();
    }
}
