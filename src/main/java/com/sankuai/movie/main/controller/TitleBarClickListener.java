package com.sankuai.movie.main.controller;

import android.view.View;

public final class TitleBarClickListener implements View.OnClickListener {
    public final MainPageTitleBarController titleBar;

    public TitleBarClickListener(MainPageTitleBarController titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onClick(View view) {
        MainPageTitleBarController.dispatchSearchItemClick(this.titleBar, view);
    }
}
