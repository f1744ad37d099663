/*
 * Carries the activity, the saved-state Bundle and the join point for one onCreate call, so the
 * around advice can run the real onCreate body by invoking this closure.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeatPayResultActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SeatPayResultActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // The state order must match the array built in SeatPayResultActivity.onCreate: activity,
        // then Bundle, then join point. run ignores its own argument and returns null because
        // onCreate is void.
        Object[] objArr2 = this.state;
        SeatPayResultActivity.onCreate_aroundBody0((SeatPayResultActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
