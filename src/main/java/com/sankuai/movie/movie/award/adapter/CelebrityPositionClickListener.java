package com.sankuai.movie.movie.award.adapter;

import android.view.View;

import com.meituan.movie.model.dao.FestivalAward;
import com.meituan.movie.model.dao.FestivalCelebrity;

public final class CelebrityPositionClickListener implements View.OnClickListener {
    public final FestivalAwardAdapter adapter;
    public final FestivalAward award;
    public final FestivalCelebrity celebrity;
    public final int position;

    public CelebrityPositionClickListener(FestivalAwardAdapter festivalAwardAdapter, FestivalAward festivalAward, FestivalCelebrity festivalCelebrity, int i) {
        this.adapter = festivalAwardAdapter;
        this.award = festivalAward;
        this.celebrity = festivalCelebrity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FestivalAwardAdapter.onCelebrityAtClick(this.adapter, this.award, this.celebrity, this.position, view);
    }
}
