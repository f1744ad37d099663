package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import android.view.View;

import com.drarevel.rest.model.actor.HonorAchiveVo;

public final class AwardClickListener implements View.OnClickListener {
    public final HonorAchiveVo honor;

    public AwardClickListener(HonorAchiveVo honor2) {
        this.honor = honor2;
    }

    @Override
    public final void onClick(View v) {
        HonorAchievementView.handleAwardClick(this.honor, v);
    }
}
