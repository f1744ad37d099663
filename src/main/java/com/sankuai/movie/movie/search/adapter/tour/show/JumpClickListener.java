/*
 * Holds one tour project item's adapter, ProjectInfo and analytics map, all captured when the item
 * is bound. On a tap it passes them with the view to TourShowAdapter.onProjectClickFrom, which
 * opens the project's URL and logs the click.
 */
package com.sankuai.movie.movie.search.adapter.tour.show;

import android.view.View;

import com.drarevel.rest.model.search.show.ProjectInfo;

import java.util.HashMap;

public final class JumpClickListener implements View.OnClickListener {
    public final TourShowAdapter adapter;
    public final ProjectInfo info;
    public final HashMap params;

    public JumpClickListener(TourShowAdapter tourShowAdapter, ProjectInfo projectInfo, HashMap hashMap) {
        this.adapter = tourShowAdapter;
        this.info = projectInfo;
        this.params = hashMap;
    }

    @Override
    public final void onClick(View view) {
        TourShowAdapter.onProjectClickFrom(this.adapter, this.info, this.params, view);
    }
}
