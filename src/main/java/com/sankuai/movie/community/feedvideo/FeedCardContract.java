package com.sankuai.movie.community.feedvideo;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.video.events.PlayerEvent;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public interface FeedCardContract {
    CompositeSubscription subscribe2(Observable<PlayerEvent> observable, RecyclerView recyclerView, int position);

    void unsubscribe2();
}
