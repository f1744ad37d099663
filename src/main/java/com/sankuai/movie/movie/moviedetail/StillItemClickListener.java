package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class StillItemClickListener implements View.OnClickListener {
    public final int position;
    public final StillAdapter adapter;

    public StillItemClickListener(StillAdapter stillAdapter, int i) {
        this.adapter = stillAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        StillAdapter.onStillClick(this.adapter, this.position, view);
    }
}
