package com.belvevex.live.app.sdk.ui;

import android.view.View;

/**
 * The big picture page's "save picture" entry: downloads the picture at its URL.
 */
final class SavePicClickListener implements View.OnClickListener {

    private final BigPicActivity.PhotoCheckAdapter adapter;
    private final String url;

    SavePicClickListener(BigPicActivity.PhotoCheckAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        adapter.downloadImage(url);
    }
}
