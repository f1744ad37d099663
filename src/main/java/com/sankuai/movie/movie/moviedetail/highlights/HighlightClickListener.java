package com.sankuai.movie.movie.moviedetail.highlights;

import android.view.View;

public final class HighlightClickListener implements View.OnClickListener {
    public final RelateHighlightsAdapter adapter;
    public final int position;

    public HighlightClickListener(RelateHighlightsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RelateHighlightsAdapter.dispatchItemClick(this.adapter, this.position, view);
    }
}
