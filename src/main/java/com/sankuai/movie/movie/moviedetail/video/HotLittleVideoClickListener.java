/*
 * Captures a movie id, one hot little video item and a source string at construction, and passes
 * them with the clicked view to MovieHotLittleVideoView.handleItemClick on every click.
 */
package com.sankuai.movie.movie.moviedetail.video;

import android.view.View;

import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;

public final class HotLittleVideoClickListener implements View.OnClickListener {

    public final long movieId;
    public final HotLittleVideoPageVO.HotLittleVideoItem item;
    public final String source;

    public HotLittleVideoClickListener(long movieId, HotLittleVideoPageVO.HotLittleVideoItem item, String source) {
        this.movieId = movieId;
        this.item = item;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        MovieHotLittleVideoView.handleItemClick(movieId, item, source, v);
    }
}
