/*
 * Binds one picture tile of the search page grid to a click handler; a tap forwards the tile
 * entry, the parameter map and the clicked view to TileAreaAdapter.openTileLink.
 */
package com.sankuai.movie.movie.search.click;

import android.view.View;

import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.util.HashMap;

/**
 * 搜索页宫格图片的点击监听
 */
public final class TileUrlClickListener implements View.OnClickListener {

    public final TitleAreaData.TileUrl tileUrl;
    public final HashMap params;

    public TileUrlClickListener(TitleAreaData.TileUrl tileUrl, HashMap params) {
        this.tileUrl = tileUrl;
        this.params = params;
    }

    @Override
    public final void onClick(View v) {
        TitleAreaHelper.TileAreaAdapter.openTileLink(tileUrl, params, v);
    }
}
