package com.sankuai.movie.movie.actor;

import android.app.Activity;

/**
 * Ties a star's page block to its activity until the block goes away.
 */
public class ActorRequestManager {
    public Activity activity;

    public ActorRequestManager(Activity activity) {
        this.activity = activity;
    }

    public final void destroy() {
        this.activity = null;
    }
}
