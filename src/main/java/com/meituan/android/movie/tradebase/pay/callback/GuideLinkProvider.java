package com.meituan.android.movie.tradebase.pay.callback;

import rx.Observable;

/**
 * A cell that emits the guide link to open when it is tapped.
 */
public interface GuideLinkProvider {
    Observable<String> getGuideLinkObservable();
}
