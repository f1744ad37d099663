package com.meituan.android.movie.tradebase.orderdetail.contract;

import rx.Observable;

/**
 * A block that emits the url of the question the user picks.
 */
public interface UrlSubjectProvider<T> {
    Observable<T> getQuestionUrlSubject();
}
