/*
 * Stateless Rx callback shared through INSTANCE; each emitted value is cast to ResultBean and
 * handed to SearchHelper.onResultReceived.
 */
package com.sankuai.movie.movie.search;

import com.drarevel.rest.responsekey.ResultBean;

import rx.functions.Action1;

public final class ResultAction implements Action1 {

    /**
     * 单例实例
     */
    public static final ResultAction INSTANCE = new ResultAction();

    @Override
    public void call(final Object result) {
        SearchHelper.onResultReceived((ResultBean) result);
    }
}
