/*
 * Click handler for a carousel video page. It keeps that page's VideoPicFlipperData and its
 * context, and on click passes them to VideoPicPagerAdapter.onVideoItemClick, which opens the
 * page's jump URL when one is set.
 */
package com.sankuai.movie.movie.search.adapter.movie;

import android.content.Context;
import android.view.View;

public final class VideoPicClickListener implements View.OnClickListener {
    public final MovieSearchViewSpecial.VideoPicFlipperData flipperData;
    public final Context context;

    public VideoPicClickListener(MovieSearchViewSpecial.VideoPicFlipperData videoPicFlipperData, Context context) {
        this.flipperData = videoPicFlipperData;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MovieSearchViewSpecial.VideoPicPagerAdapter.onVideoItemClick(this.flipperData, this.context, view);
    }
}
