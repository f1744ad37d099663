/*
 * Fetches the next page given the loaded pages and the page size.
 */
package com.meituan.android.movie.tradebase.pages;

import rx.Observable;

public interface PageFetcher<D> {
    Observable<? extends Page2<D>> fetchPage(PageList<D> pageList, int i);
}
