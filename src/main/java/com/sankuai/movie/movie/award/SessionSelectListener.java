/*
 * Forwards session picks from the scroll menu to MovieAwardListActivity through its static
 * selectSessionFrom bridge, returning whether the new session was accepted.
 */
package com.sankuai.movie.movie.award;

import com.sankuai.movie.movie.award.view.ScrollMenuView;

/**
 * Forwards session selection changes from the scroll menu to the activity.
 */
public final class SessionSelectListener implements ScrollMenuView.SelectChangeListener {
    public final MovieAwardListActivity activity;

    public SessionSelectListener(MovieAwardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSelect(int position, long id, String title) {
        return MovieAwardListActivity.selectSessionFrom(activity, position, id, title);
    }
}
