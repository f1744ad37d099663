/*
 * Stores one SeatInfoActivity.onCreate call's state for the aspect handler; run replays it into
 * SeatInfoActivity.onCreate_aroundBody0.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeatInfoActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SeatInfoActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        SeatInfoActivity seatInfoActivity = (SeatInfoActivity) this.state[0];
        SeatInfoActivity.onCreate_aroundBody0(seatInfoActivity, (Bundle) this.state[1], (JoinPoint) this.state[2]);
        // onCreate is void, so run has no result to return.
        return null;
    }
}
