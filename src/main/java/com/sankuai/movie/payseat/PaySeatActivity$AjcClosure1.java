/*
 * Holds the arguments of one PaySeatActivity.onCreate call so an around-advice can resume it
 * later: run unpacks state slots 0, 1 and 2 as the activity, the bundle and the join point, then
 * calls onCreate_aroundBody0.
 */
package com.sankuai.movie.payseat;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PaySeatActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaySeatActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        PaySeatActivity.onCreate_aroundBody0((PaySeatActivity) closureState[0], (Bundle) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
