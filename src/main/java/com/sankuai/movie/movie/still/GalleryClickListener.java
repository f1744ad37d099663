package com.sankuai.movie.movie.still;

import android.view.View;

/**
 * Routes every click to GalleryActivity.onBackClick for the activity given at construction.
 */
public final class GalleryClickListener implements View.OnClickListener {

    public final GalleryActivity activity;

    public GalleryClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
