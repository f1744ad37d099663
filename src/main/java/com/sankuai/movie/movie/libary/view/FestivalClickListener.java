/*
 * Each festival view carries its Integer index into the festivals list as its tag. onClick looks
 * the festival up and starts MovieAwardListActivity from the FestivalsView's context, passing the
 * festival's id as the festivalId extra.
 */
package com.sankuai.movie.movie.libary.view;

import android.content.Intent;
import android.view.View;

import com.meituan.movie.model.datarequest.movie.libary.Festival;
import com.sankuai.movie.movie.award.MovieAwardListActivity;

import java.util.List;

/**
 * Opens the award list of the festival whose index in the list is the clicked view's tag.
 */
public final class FestivalClickListener implements View.OnClickListener {
    public final FestivalsView festivalsView;
    public final List<Festival> festivals;

    public FestivalClickListener(FestivalsView festivalsView, List<Festival> festivals) {
        this.festivalsView = festivalsView;
        this.festivals = festivals;
    }

    @Override
    public void onClick(View v) {
        // A missing tag throws NullPointerException on unboxing, and an index outside the list
        // throws IndexOutOfBoundsException.
        Festival festival = this.festivals.get((Integer) v.getTag());
        Intent intent = new Intent(this.festivalsView.getContext(), MovieAwardListActivity.class);
        intent.putExtra("festivalId", festival.getFestivalId());
        this.festivalsView.getContext().startActivity(intent);
    }
}
