/*
 * Click listener that hands its stored list and the clicked view to
 * MovieDetailPlatformView.showPlayDialog; the onClick parameter shadows the field, hence
 * this.view.
 */
package com.sankuai.common.views;

import android.view.View;

import java.util.List;

/**
 * 平台点击
 */
public final class PlatformClickListener implements View.OnClickListener {

    public final MovieDetailPlatformView view;
    public final List items;

    public PlatformClickListener(MovieDetailPlatformView view, List items) {
        this.view = view;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        this.view.showPlayDialog(items, view);
    }
}
