package com.sankuai.movie.movie.award.adapter;

import android.view.View;

import com.meituan.movie.model.dao.FestivalAward;
import com.meituan.movie.model.dao.FestivalCelebrity;

public final class CelebrityClickListener implements View.OnClickListener {
    public final FestivalAwardAdapter adapter;
    public final FestivalAward award;
    public final FestivalCelebrity celebrity;

    public CelebrityClickListener(FestivalAwardAdapter festivalAwardAdapter, FestivalAward festivalAward, FestivalCelebrity festivalCelebrity) {
        this.adapter = festivalAwardAdapter;
        this.award = festivalAward;
        this.celebrity = festivalCelebrity;
    }

    @Override
    public final void onClick(View view) {
        FestivalAwardAdapter.onCelebrityClick(this.adapter, this.award, this.celebrity, view);
    }
}
