package com.sankuai.movie.pgc;

import android.view.View;

public final class VideoActivityClickListener implements View.OnClickListener {
    public final FashionVideoNewActivity activity;

    public VideoActivityClickListener(FashionVideoNewActivity fashionVideoNewActivity) {
        this.activity = fashionVideoNewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
