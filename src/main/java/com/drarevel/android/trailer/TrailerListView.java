/*
 * Exposes an observable trailer list along with hooks to show categories and set the current page
 * index.
 */
package com.drarevel.android.trailer;

import com.drarevel.android.trailer.model.TrailerBean;

import java.util.List;

import rx.Observable;

public interface TrailerListView {
    Observable<? extends List<TrailerBean>> getTrailerList();

    void showCategory();

    void setPageIndex(int i);
}
