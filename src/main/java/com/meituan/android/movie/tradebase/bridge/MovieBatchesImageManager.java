/*
 * Provider contract that loads a cinema's label images and pushes each result into the given
 * replay subject. Results can be cleared for one movie id or all at once.
 */
package com.meituan.android.movie.tradebase.bridge;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.tradebase.bridge.holder.MovieLabelInfo;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.subjects.ReplaySubject;

public interface MovieBatchesImageManager extends IProvider {
    void loadImages(MovieCinema obj, ReplaySubject<MovieLabelInfo> replaySubject);
    void clear(long movieId);
    void clearAll();
}
