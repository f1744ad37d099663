/*
 * Forwards a tap on a bookable city card to DramaTourAdapter.onProjectItemClick, passing the entry
 * and analytics map stored at bind time along with the tapped view.
 */
package com.sankuai.movie.movie.search.adapter.tour;

import android.view.View;

import com.drarevel.rest.model.search.show.ProjectInfo;

import java.util.HashMap;

public final class ProjectClickListener implements View.OnClickListener {

    public final ProjectInfo projectInfo;

    /**
     * Shared with the card's view event.
     */
    public final HashMap params;

    public final DramaTourAdapter adapter;

    public ProjectClickListener(DramaTourAdapter adapter, ProjectInfo projectInfo, HashMap map) {
        this.adapter = adapter;
        this.projectInfo = projectInfo;
        this.params = map;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onProjectItemClick(this.projectInfo, this.params, view);
    }
}
