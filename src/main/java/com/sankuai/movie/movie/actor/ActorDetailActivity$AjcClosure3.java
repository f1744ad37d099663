/*
 * Holds an onCreate call's arguments so the aspect's outer around advice can run it later; run()
 * takes the activity, Bundle and JoinPoint from state slots 0, 1 and 2 and calls
 * onCreate_aroundBody2, which wraps the real body in a second advice layer.
 */
package com.sankuai.movie.movie.actor;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActorDetailActivity$AjcClosure3 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActorDetailActivity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        ActorDetailActivity.onCreate_aroundBody2((ActorDetailActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
