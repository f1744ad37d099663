/*
 * Loads a TempNotificationView and reports it once through an AsyncSubject. loadAdvert subscribes
 * to the view's own load stream on the main thread, shows or hides the view from the Boolean it
 * emits, then emits the view and completes. Errors go through LoadErrorAction to handleError,
 * which emits null and completes instead.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.view.View;

import com.meituan.android.movie.tradebase.home.view.TempNotificationView;
import com.drarevel.utils.rx.RxUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.AsyncSubject;

public final class MainAdvertLoader {

    private Context context;

    private TempNotificationView advert;

    /**
     * An AsyncSubject emits only its last value, and only after completion, so each subscriber
     * gets a single view or null; values pushed after completion are ignored.
     */
    private AsyncSubject<TempNotificationView> loadSubject;

    public MainAdvertLoader(Context context) {
        loadSubject = AsyncSubject.create();
        this.context = context;
        if (advert == null) {
            advert = new TempNotificationView(context);
        }
    }

    public final Observable<TempNotificationView> observeAdvert() {
        loadAdvert();
        return loadSubject.share();
    }

    private void loadAdvert() {

        if (advert == null) {
            advert = new TempNotificationView(context);
        }

        advert.getLoadSubject()
                .compose(RxUtils.mainThread())
                .subscribe(new Action1() {
                               @Override
                               public final void call(Object showAdvert) {
                                   // Ignore anything that is not a Boolean load result
                                   if (loadSubject == null || !(showAdvert instanceof Boolean)) {
                                       return;
                                   }

                                   // A false result sets the view to GONE, but the view is still
                                   // emitted, so subscribers receive a hidden view rather than
                                   // null.
                                   setViewVisibility(advert, (boolean) showAdvert);

                                   loadSubject.onNext(advert);
                                   loadSubject.onCompleted();
                               }
                           },
                        new LoadErrorAction(this));

        advert.subscribeRemind();
    }

    void handleError(Throwable throwable) {
        if (loadSubject != null) {
            loadSubject.onNext(null);
            loadSubject.onCompleted();
        }
    }

    private void setViewVisibility(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
