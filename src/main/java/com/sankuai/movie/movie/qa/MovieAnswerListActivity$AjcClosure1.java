/*
 * Lets the around advice run the activity's original onCreate body: run ignores its argument and
 * calls onCreate_aroundBody0 with the activity, Bundle and JoinPoint held in state, in that order.
 */
package com.sankuai.movie.movie.qa;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovieAnswerListActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieAnswerListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MovieAnswerListActivity.onCreate_aroundBody0((MovieAnswerListActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
