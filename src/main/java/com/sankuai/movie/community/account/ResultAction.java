/*
 * The success callback for the upload; it passes each RequestResultBean to
 * DailyPromptHelper.onSuccess, which stores the current time only when the result is "success".
 */
package com.sankuai.movie.community.account;

import com.meituan.movie.model.datarequest.RequestResultBean;

import rx.functions.Action1;

public final class ResultAction implements Action1<RequestResultBean> {
    @Override
    public final void call(RequestResultBean requestResultBean) {
        DailyPromptHelper.onSuccess(requestResultBean);
    }

    public static final ResultAction INSTANCE = new ResultAction();
}
