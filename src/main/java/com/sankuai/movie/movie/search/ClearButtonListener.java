package com.sankuai.movie.movie.search;

import com.sankuai.common.views.ClearButtonEditText;

public final class ClearButtonListener implements ClearButtonEditText.TextViewListener {

    public final MovieSearchFragment fragment;

    public ClearButtonListener(final MovieSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTouched() {
        MovieSearchFragment.stopRainFor(this.fragment);
    }
}
