/*
 * Declares a provider that loads batch images for a MovieCinema and pushes each BatchImageInfo
 * into a ReplaySubject, which replays earlier items to late subscribers. clear works per cinema
 * id, while clearAll takes no id.
 */
package com.drarevel.android.cinema.bridge;

import com.drarevel.android.cinema.bridge.holder.BatchImageInfo;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.serviceloader.IProvider;

import rx.subjects.ReplaySubject;

public interface MovieBatchesImageManager extends IProvider {
    void loadImages(MovieCinema movieCinema, ReplaySubject<BatchImageInfo> observer);

    void clear(long cinemaId);

    void clearAll();
}
