package com.sankuai.movie.mine.seatcoupon;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeatCouponAboutActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SeatCouponAboutActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SeatCouponAboutActivity.onCreate_aroundBody0((SeatCouponAboutActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
