package com.sankuai.movie.movie.still;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.ImagePreviewModel;

public final class StillPreviewObserver implements Observer {
    public final StillPhotoFragment fragment;

    public StillPreviewObserver(StillPhotoFragment stillPhotoFragment) {
        this.fragment = stillPhotoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        StillPhotoFragment.onImagePreview(this.fragment, (ImagePreviewModel) obj);
    }
}
