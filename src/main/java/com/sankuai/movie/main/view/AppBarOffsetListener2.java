package com.sankuai.movie.main.view;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener2 implements AppBarLayout.OnOffsetChangedListener {
    public final MainPageFragment fragment;
    public AppBarOffsetListener2(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        MainPageFragment.onAppBarOffsetChanged(this.fragment, appBarLayout, offset);
    }
}
