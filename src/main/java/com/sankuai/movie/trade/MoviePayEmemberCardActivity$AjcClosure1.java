/*
 * Keeps one MoviePayEmemberCardActivity.onCreate call's activity, Bundle and join point until the
 * aspect handler proceeds. At that point run hands them to the static onCreate_aroundBody0.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoviePayEmemberCardActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MoviePayEmemberCardActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        MoviePayEmemberCardActivity moviePayEmemberCardActivity = (MoviePayEmemberCardActivity) this.state[0];
        MoviePayEmemberCardActivity.onCreate_aroundBody0(moviePayEmemberCardActivity, (Bundle) this.state[1], (JoinPoint) this.state[2]);
        // Null is returned because the body it runs is void, and the state array is read, not the
        // run argument.
        return null;
    }
}
