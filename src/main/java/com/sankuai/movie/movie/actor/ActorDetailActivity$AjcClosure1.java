/*
 * Holds an onCreate call's arguments so the aspect's around advice can run it later; run() takes
 * the activity, Bundle and JoinPoint from state slots 0, 1 and 2, calls onCreate_aroundBody0 (the
 * activity's real onCreate body) and returns null.
 */
package com.sankuai.movie.movie.actor;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActorDetailActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActorDetailActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ActorDetailActivity.onCreate_aroundBody0((ActorDetailActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
