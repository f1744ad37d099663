/*
 * Runs the saved onCreate body of MovieAskListActivity when the aspect proceeds. It unpacks the
 * activity, bundle and join point from the state array, in that order, and always returns null.
 */
package com.sankuai.movie.movie.qa;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovieAskListActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieAskListActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MovieAskListActivity.onCreate_aroundBody0((MovieAskListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
