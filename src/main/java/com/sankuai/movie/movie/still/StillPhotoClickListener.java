package com.sankuai.movie.movie.still;

import android.view.View;

public final class StillPhotoClickListener implements View.OnClickListener {
    public final StillPhotoAcitivity activity;

    public StillPhotoClickListener(StillPhotoAcitivity stillPhotoActivity) {
        this.activity = stillPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        StillPhotoAcitivity.onBackButtonClick(this.activity, view);
    }
}
