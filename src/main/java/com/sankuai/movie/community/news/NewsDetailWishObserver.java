/*
 * Lifecycle Observer that casts each change to NewsProductionWishModel and forwards it to the held
 * activity's onProductionWish.
 */
package com.sankuai.movie.community.news;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.NewsProductionWishModel;

public final class NewsDetailWishObserver implements Observer {
    public final NewsDetailActivity activity;

    public NewsDetailWishObserver(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The activity stays strongly referenced for as long as this observer is registered.
        this.activity.onProductionWish((NewsProductionWishModel) obj);
    }
}
