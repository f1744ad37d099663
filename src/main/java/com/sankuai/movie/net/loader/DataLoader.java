/*
 * Runs a provider's list load on the RxJava io scheduler and delivers the result to a target on
 * the Android main thread. start first cancels any earlier load, so at most one subscription is
 * held, and stop unsubscribes it so no later result reaches the target.
 */
package com.sankuai.movie.net.loader;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a list from a provider into a target once started; stop drops a load still running.
 */
public class DataLoader<T> {
    public interface Target<T> {
        void setData(List<T> data);
    }

    public interface Provider<T> {
        Observable<List<T>> load();
    }

    private final Target<T> target;
    private final Provider<T> provider;
    private Subscription subscription;

    public DataLoader(Target<T> target, Provider<T> provider) {
        this.target = target;
        this.provider = provider;
    }

    public void start() {
        stop();
        // An error ends the load without calling the target, so the target keeps whatever data it
        // already had.
        subscription = provider.load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(target::setData, throwable -> { });
    }

    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
