/*
 * Rx filter predicate: casts each emitted item to MovieSnsRepository and passes it, with the
 * stored session, to SearchHelper.checkLogin; the item continues only when that returns true.
 */
package com.sankuai.movie.movie.search;

import com.drarevel.android.service.login.ILoginSession;
import com.sankuai.movie.data.MovieSnsRepository;

import rx.functions.Func1;

/**
 * 登录状态过滤函数
 * 用于在数据流中检查用户是否已登录
 */
public final class SearchLoginFilter implements Func1 {

    public final ILoginSession sessionRef;

    public SearchLoginFilter(final ILoginSession session) {
        this.sessionRef = session;
    }

    @Override
    public Object call(final Object arg) {
        return SearchHelper.checkLogin(sessionRef, (MovieSnsRepository) arg);
    }
}
