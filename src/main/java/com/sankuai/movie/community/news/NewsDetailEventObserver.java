/*
 * Lifecycle Observer that casts each change to StringWrapperModel and forwards it to the held
 * activity's onPendingUpdate.
 */
package com.sankuai.movie.community.news;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.StringWrapperModel;

public final class NewsDetailEventObserver implements Observer {
    public final NewsDetailActivity activity;

    public NewsDetailEventObserver(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The activity stays strongly referenced for as long as this observer is registered.
        this.activity.onPendingUpdate((StringWrapperModel) obj);
    }
}
