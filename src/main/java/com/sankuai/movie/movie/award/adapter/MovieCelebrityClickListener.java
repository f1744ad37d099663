package com.sankuai.movie.movie.award.adapter;

import android.view.View;

import com.meituan.movie.model.dao.FestivalAward;
import com.meituan.movie.model.dao.FestivalCelebrity;

public final class MovieCelebrityClickListener implements View.OnClickListener {
    public final FestivalAwardAdapter adapter;
    public final FestivalCelebrity celebrity;
    public final FestivalAward award;

    public MovieCelebrityClickListener(FestivalAwardAdapter festivalAwardAdapter, FestivalCelebrity festivalCelebrity, FestivalAward festivalAward) {
        this.adapter = festivalAwardAdapter;
        this.celebrity = festivalCelebrity;
        this.award = festivalAward;
    }

    @Override
    public final void onClick(View view) {
        FestivalAwardAdapter.onMovieFromCelebrityClick(this.adapter, this.celebrity, this.award, view);
    }
}
