/*
 * Carries the onCreate body of MovieDealPayResultActivity into the around advice: run reads
 * activity, bundle and join point from state indexes 0, 1 and 2 and calls onCreate_aroundBody0,
 * returning null.
 */
package com.sankuai.movie.trade.deal;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovieDealPayResultActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealPayResultActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        MovieDealPayResultActivity.onCreate_aroundBody0((MovieDealPayResultActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
