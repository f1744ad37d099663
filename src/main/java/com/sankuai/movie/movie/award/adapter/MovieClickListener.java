package com.sankuai.movie.movie.award.adapter;

import android.view.View;

import com.meituan.movie.model.dao.FestivalAward;

public final class MovieClickListener implements View.OnClickListener {
    public final FestivalAwardAdapter adapter;
    public final FestivalAward award;
    public final int position;

    public MovieClickListener(FestivalAwardAdapter festivalAwardAdapter, FestivalAward festivalAward, int i) {
        this.adapter = festivalAwardAdapter;
        this.award = festivalAward;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FestivalAwardAdapter.onMovieClick(this.adapter, this.award, this.position, view);
    }
}
