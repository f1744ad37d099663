package com.sankuai.movie.emembercard;

import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;

import rx.functions.Func1;

/**
 * Ends polling at the first status that is no longer "opening".
 */
final class PollFilterFunc implements Func1<MovieEmemberCardStatusInfo, Boolean> {

    private PollFilterFunc() {
    }

    static PollFilterFunc create() {
        return new PollFilterFunc();
    }

    @Override
    public Boolean call(MovieEmemberCardStatusInfo statusInfo) {
        return MovieEmemberCardActivity.isApplyStatusOther(statusInfo);
    }
}
