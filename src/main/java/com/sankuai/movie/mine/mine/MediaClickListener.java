/*
 * Click listener bound to one MediaBean: when its view is tapped, it asks the owning
 * UserActionAdapter to open the movie detail for that media and passes the tapped view along.
 */
package com.sankuai.movie.mine.mine;

import android.view.View;

import com.meituan.movie.model.datarequest.community.bean.MediaBean;

public final class MediaClickListener implements View.OnClickListener {
    public final UserActionTypeListFragment.UserActionAdapter listener;
    public final MediaBean media;

    public MediaClickListener(UserActionTypeListFragment.UserActionAdapter userActionAdapter, MediaBean mediaBean) {
        this.listener = userActionAdapter;
        this.media = mediaBean;
    }

    @Override
    public final void onClick(View view) {
        this.listener.openMovieDetail(this.media, view);
    }
}
