/*
 * Handles clicks on the "more" card: the posterUrl field holds the MoreItem's moreInfo string,
 * which is passed to the adapter to log and open.
 */
package com.sankuai.movie.main.view;

import android.view.View;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final SecretEntranceAdapter2 adapter;
    public final String posterUrl;

    public ShowMoreClickListener(SecretEntranceAdapter2 adapter, String posterUrl) {
        this.adapter = adapter;
        this.posterUrl = posterUrl;
    }

    @Override
    public final void onClick(View view) {
        SecretEntranceAdapter2.dispatchShowMoreClick(adapter, posterUrl, view);
    }
}
