/*
 * Lifecycle Observer that casts each change to LoginEventModel and forwards it to the held
 * activity's onLogin.
 */
package com.sankuai.movie.community.news;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.LoginEventModel;

public final class NewsDetailLoginObserver implements Observer {
    public final NewsDetailActivity activity;

    public NewsDetailLoginObserver(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The activity stays strongly referenced for as long as this observer is registered.
        this.activity.onLogin((LoginEventModel) obj);
    }
}
