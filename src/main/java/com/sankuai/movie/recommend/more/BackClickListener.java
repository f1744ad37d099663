/*
 * Forwards clicks on the activity's back button to RecommendMoreListActivity.handleBackClick,
 * which runs the activity's private goBack and so onBackPressed.
 */
package com.sankuai.movie.recommend.more;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final RecommendMoreListActivity activity;

    public BackClickListener(RecommendMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RecommendMoreListActivity.handleBackClick(this.activity, view);
    }
}
