/*
 * Forwards each AppBarLayout offset change to ParallaxImageView's static dispatchOffset bridge,
 * which redraws the image only when the offset differs from the last one.
 */
package com.sankuai.movie.main.view;

import com.google.android.material.appbar.AppBarLayout;

public final class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    public final ParallaxImageView imageView;

    public OffsetChangedListener(ParallaxImageView parallaxImageView) {
        this.imageView = parallaxImageView;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ParallaxImageView.dispatchOffset(this.imageView, appBarLayout, verticalOffset);
    }
}
