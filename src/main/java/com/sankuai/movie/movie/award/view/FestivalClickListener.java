package com.sankuai.movie.movie.award.view;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public final class FestivalClickListener implements View.OnClickListener {
    public final AwardRegionView owner;
    public final List festivals;
    public final int index;
    public final TextView textView;

    public FestivalClickListener(AwardRegionView owner, List festivals, int index, TextView textView) {
        this.owner = owner;
        this.festivals = festivals;
        this.index = index;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        AwardRegionView.dispatchItemClick(this.owner, this.festivals, this.index, this.textView, view);
    }
}
