/*
 * Bridges tab selection to the entrance view: when the adapter reports a newly selected module,
 * this passes it to RecommendEntranceView's private selectTab through the static dispatcher.
 */
package com.sankuai.movie.recommend.entrance;

import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModule;

public final class TabModuleSelectListener implements RecommendTabAdapter.TabSelectionListener {
    public final RecommendEntranceView view;

    public TabModuleSelectListener(RecommendEntranceView recommendEntranceView) {
        this.view = recommendEntranceView;
    }

    @Override
    public final void onModuleSelected(MovieRecommendVideoModule movieRecommendVideoModule) {
        RecommendEntranceView.dispatchTabSelected(this.view, movieRecommendVideoModule);
    }
}
