/*
 * Carries the onCreate body of MovieDealOrderDetailActivity into the around advice: run reads
 * activity, bundle and join point from state indexes 0, 1 and 2 and calls onCreate_aroundBody0,
 * returning null.
 */
package com.sankuai.movie.trade.deal;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovieDealOrderDetailActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealOrderDetailActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        MovieDealOrderDetailActivity.onCreate_aroundBody0((MovieDealOrderDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
