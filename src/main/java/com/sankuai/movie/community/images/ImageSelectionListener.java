package com.sankuai.movie.community.images;

public interface ImageSelectionListener {
    void onAddRequested();

    void onImageRemoved(int i);
}
