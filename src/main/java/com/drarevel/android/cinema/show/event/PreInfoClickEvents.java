package com.drarevel.android.cinema.show.event;

import com.drarevel.android.cinema.model.PreInfo;

import java.util.List;

import rx.Observable;

/**
 * A view whose clicks hand on the pre-show offers it shows.
 */
public interface PreInfoClickEvents {

    Observable<List<PreInfo>> preInfoClicks();
}
