package com.sankuai.movie.main.controller;

import android.view.View;

/**
 * Click Listener class
 */
public final class SearchClickListener implements View.OnClickListener {
    public final MainTitleBarController controller;

    public SearchClickListener(MainTitleBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.onSearchClick(v);
    }
}
