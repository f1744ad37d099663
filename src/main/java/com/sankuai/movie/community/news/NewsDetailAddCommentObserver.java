/*
 * Lifecycle Observer that casts each change to AddNewsCommentModel and forwards it to the held
 * activity's onAddComment.
 */
package com.sankuai.movie.community.news;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.AddNewsCommentModel;

public final class NewsDetailAddCommentObserver implements Observer {
    public final NewsDetailActivity activity;

    public NewsDetailAddCommentObserver(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The activity stays strongly referenced for as long as this observer is registered.
        this.activity.onAddComment((AddNewsCommentModel) obj);
    }
}
