package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.common.MovieBaseView;

import rx.Observable;

/**
 * Transformer提供者
 */
public interface TransformProvider extends MovieBaseView {
    <T> Observable.Transformer<T, T> transformer();
}
