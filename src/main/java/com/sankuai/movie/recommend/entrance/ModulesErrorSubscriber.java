/*
 * RxJava error callback for one video-module request: it keeps the module id the request was made
 * for and passes that id, with the cast Throwable, to RecommendEntranceView's failure path.
 */
package com.sankuai.movie.recommend.entrance;

import rx.functions.Action1;

public final class ModulesErrorSubscriber implements Action1 {
    public final int moduleId;
    public final RecommendEntranceView view;

    public ModulesErrorSubscriber(RecommendEntranceView recommendEntranceView, int i) {
        this.view = recommendEntranceView;
        this.moduleId = i;
    }

    @Override
    public final void call(Object obj) {
        RecommendEntranceView.dispatchVideosFailed(this.view, this.moduleId, (Throwable) obj);
    }
}
