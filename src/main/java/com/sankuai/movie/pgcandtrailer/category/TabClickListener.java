/*
 * Click handler tied to one tab position; it passes that position to the adapter's selectTab
 * through the static bridge.
 */
package com.sankuai.movie.pgcandtrailer.category;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    private final TabAdapter adapter;
    private final int position;

    public TabClickListener(TabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TabAdapter.selectTabFrom(adapter, position, v);
    }
}
