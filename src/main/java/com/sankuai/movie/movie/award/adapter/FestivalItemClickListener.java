package com.sankuai.movie.movie.award.adapter;

import android.view.View;

import com.sankuai.movie.movie.award.view.AwardRegionView;

import java.util.List;

public final class FestivalItemClickListener implements AwardRegionView.ItemClickListener {
    public final FestivalRegionAdapter adapter;
    public final List festivals;

    public FestivalItemClickListener(FestivalRegionAdapter festivalRegionAdapter, List list) {
        this.adapter = festivalRegionAdapter;
        this.festivals = list;
    }

    @Override
    public final void onItemClick(View view, int i, long j) {
        FestivalRegionAdapter.onFestivalItemClick(this.adapter, this.festivals, view, i, j);
    }
}
