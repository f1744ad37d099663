package com.sankuai.movie.movie.award.adapter;

import com.sankuai.movie.movie.award.view.ExpandListView;

public final class ExpandChangeListener implements ExpandListView.ExpandChangeListener {
    public static final ExpandChangeListener INSTANCE = new ExpandChangeListener();

    @Override
    public final void onExpandChanged(boolean z) {
        FestivalAwardAdapter.onExpandChanged(z);
    }
}
