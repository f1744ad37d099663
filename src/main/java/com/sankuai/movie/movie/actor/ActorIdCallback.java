package com.sankuai.movie.movie.actor;

import com.drarevel.utils.MovieIntents;

/**
 * Shows the actor page's error view when the link carries no readable actor id.
 */
public final class ActorIdCallback implements MovieIntents.ParseErrorCallback {
    public final ActorDetailActivity activity;

    public ActorIdCallback(ActorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.refreshContent();
    }
}
