/*
 * Registers the page's callback with the shared FeedUnreadChecker and reads the latest feed time
 * from CommunityRefreshManager. It then asks the server for the unread count since that time. The
 * request runs on the io scheduler, its result is handled on the main thread, and the subscription
 * goes to the checker to track.
 */
package com.sankuai.movie;

import android.content.Context;

import androidx.loader.app.LoaderManager;

import com.sankuai.movie.community.CommunityRefreshManager;
import com.sankuai.movie.community.FeedUnreadChecker;
import com.sankuai.movie.data.MovieSnsRepository;

import roboguice.RoboGuice;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server how many community feeds came after the latest one seen and shows the count on
 * the page through its FeedUnreadChecker.Callback.
 */
public class UnreadFeedManager {
    private final Context context;
    private final MovieSnsRepository snsService;

    public UnreadFeedManager(Context context, LoaderManager loaderManager) {
        this.context = context;
        this.snsService = new MovieSnsRepository(context);
    }

    public void check(FeedUnreadChecker.Callback callback) {
        FeedUnreadChecker checker = FeedUnreadChecker.getInstance(context);
        checker.register(callback);
        long latestFeedTime = RoboGuice.getInjector(context.getApplicationContext())
                .getInstance(CommunityRefreshManager.class).getLatestFeedTime();
        // A null count is passed on as 0; an error is swallowed, so no count reaches the checker.
        checker.track(snsService.getCommunityUnread2(latestFeedTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> checker.onUnreadCount(count == null ? 0 : count), throwable -> { }));
    }
}
