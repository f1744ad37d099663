/*
 * Click handler for the "show more" card. It keeps the adapter and the card's URL from bind time
 * and passes them to MovieShowAdapter.openUrl, which logs the click and opens that URL.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final MovieShowAdapter adapter;
    public final String url;

    public ShowMoreClickListener(MovieShowAdapter movieShowAdapter, String url) {
        this.adapter = movieShowAdapter;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.openUrl(this.url, view);
    }
}
