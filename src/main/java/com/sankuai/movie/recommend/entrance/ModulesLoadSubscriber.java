/*
 * RxJava success callback for one video-module request: it keeps the requested module id and hands
 * it, with the result cast to MovieRecommendVideoModules, to RecommendEntranceView so the response
 * is matched to its tab.
 */
package com.sankuai.movie.recommend.entrance;

import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModules;

import rx.functions.Action1;

public final class ModulesLoadSubscriber implements Action1 {
    public final int moduleId;
    public final RecommendEntranceView view;

    public ModulesLoadSubscriber(RecommendEntranceView recommendEntranceView, int i) {
        this.view = recommendEntranceView;
        this.moduleId = i;
    }

    @Override
    public final void call(Object obj) {
        RecommendEntranceView.dispatchVideosLoaded(this.view, this.moduleId, (MovieRecommendVideoModules) obj);
    }
}
