/*
 * Carries the onCreate body of MovieDealOrderConfirmationActivity into ActivityCreateAspect's
 * around advice: the constructor keeps the state array, and run reads activity, bundle and join
 * point from indexes 0, 1 and 2, then calls onCreate_aroundBody0.
 */
package com.sankuai.movie.trade.deal;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovieDealOrderConfirmationActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealOrderConfirmationActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        MovieDealOrderConfirmationActivity.onCreate_aroundBody0((MovieDealOrderConfirmationActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
