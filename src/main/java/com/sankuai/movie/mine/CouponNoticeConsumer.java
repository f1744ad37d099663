/*
 * RxJava Action1 that casts each emitted item to MineCouponNoticeBean and hands it to
 * MineFragment.onCouponNoticeLoaded; an item of another type throws ClassCastException.
 */
package com.sankuai.movie.mine;

import com.drarevel.rest.model.mine.MineCouponNoticeBean;

import rx.functions.Action1;

public final class CouponNoticeConsumer implements Action1 {
    public final MineFragment fragment;

    public CouponNoticeConsumer(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onCouponNoticeLoaded((MineCouponNoticeBean) obj);
    }
}
