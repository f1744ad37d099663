/*
 * Forwards every click to the owning StillGalleryActivity's onApproveClicked, passing along the
 * clicked view.
 */
package com.sankuai.movie.movie.still;

import android.view.View;

public final class StillGalleryClickListener implements View.OnClickListener {

    public final StillGalleryActivity owner;

    public StillGalleryClickListener(StillGalleryActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onApproveClicked(view);
    }
}
