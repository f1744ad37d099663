package com.sankuai.movie.movie.search.adapter.tour;

import android.view.View;

/**
 * 点击事件监听器
 */
public final class TourItemClickListener implements View.OnClickListener {
    
    public final DramaTourAdapter adapter;
    public final int position;
    
    public TourItemClickListener(DramaTourAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // Forwards to DramaTourAdapter.onAddItemClick with the position fixed when this listener was
        // built, not one read at click time.
        adapter.onAddItemClick(position, v);
    }
}
