/*
 * RxJava Action1 that casts each emitted value to HotTopicInfo and passes it to the list
 * presenter's showHotTopic; a value of any other type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.HotTopicInfo;

import rx.functions.Action1;

public final class CinemaHotTopicHandler implements Action1 {
    public final MovieCinemaListPresenter controller;

    public CinemaHotTopicHandler(MovieCinemaListPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void call(Object obj) {
        controller.showHotTopic((HotTopicInfo) obj);
    }
}
