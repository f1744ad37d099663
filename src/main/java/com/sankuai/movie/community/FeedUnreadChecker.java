package com.sankuai.movie.community;

import android.content.Context;
import android.view.View;

import rx.Subscription;

/**
 * Holds the page that shows the count of community feeds not read yet, and the check running for
 * it; stop ends the check, release forgets the page.
 */
public final class FeedUnreadChecker {
    public interface Callback {
        View showUnreadTips(int count);

        void hideUnreadTips();
    }

    private static FeedUnreadChecker instance;

    private Callback callback;
    private Subscription subscription;

    private FeedUnreadChecker() {
    }

    public static synchronized FeedUnreadChecker getInstance(Context context) {
        if (instance == null) {
            instance = new FeedUnreadChecker();
        }
        return instance;
    }

    public void register(Callback callback) {
        this.callback = callback;
    }

    /** Keeps the running check so that stop can end it; a check still running is ended first. */
    public void track(Subscription subscription) {
        stop();
        this.subscription = subscription;
    }

    public void onUnreadCount(int count) {
        if (callback == null) {
            return;
        }
        if (count > 0) {
            callback.showUnreadTips(count);
        } else {
            callback.hideUnreadTips();
        }
    }

    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public void release() {
        stop();
        callback = null;
    }
}
