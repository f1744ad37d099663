/*
 * RxJava callback that casts its argument to UnreadMsgCount and passes it to
 * MineFragment.onUnreadCount; an argument of another type throws ClassCastException.
 */
package com.sankuai.movie.mine;

import com.meituan.movie.model.dao.UnreadMsgCount;

import rx.functions.Action1;

public final class UnreadCountAction implements Action1 {
    public final MineFragment presenter;

    public UnreadCountAction(MineFragment mineFragment) {
        this.presenter = mineFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onUnreadCount((UnreadMsgCount) obj);
    }
}
