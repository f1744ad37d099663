package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class StillMoreClickListener implements View.OnClickListener {
    public final StillAdapter adapter;

    public StillMoreClickListener(StillAdapter stillAdapter) {
        this.adapter = stillAdapter;
    }

    @Override
    public final void onClick(View view) {
        StillAdapter.onUgcClick(this.adapter, view);
    }
}
