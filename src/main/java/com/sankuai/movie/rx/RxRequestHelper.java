package com.sankuai.movie.rx;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs a list fragment's request off the main thread and hands its result, error and end back on
 * the main thread; a result that arrives after the fragment left its activity is dropped.
 */
public final class RxRequestHelper {
    private RxRequestHelper() {
    }

    public static <T> Subscription subscribe(Observable<? extends T> observable, Action1<? super T> onNext,
            Action1<Throwable> onError, Action0 onCompleted, Fragment fragment) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (fragment.isAdded()) {
                        onNext.call(value);
                    }
                }, onError, onCompleted);
    }
}
