/*
 * Forwards each click to LittleVideoPlayerFragment.finishFromClick for the held fragment, which
 * finishes that fragment's activity when one is attached.
 */
package com.sankuai.movie.movie.moviedetail.video;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final LittleVideoPlayerFragment fragment;

    public BackClickListener(LittleVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LittleVideoPlayerFragment.finishFromClick(fragment, v);
    }
}
