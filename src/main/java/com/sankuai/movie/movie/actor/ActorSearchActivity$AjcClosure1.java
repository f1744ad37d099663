/*
 * Carries an onCreate call's arguments for ActivityCreateAspect. run reads the state array as
 * activity, Bundle and JoinPoint, in that order, passes them to
 * ActorSearchActivity.onCreate_aroundBody0, and returns null.
 */
package com.sankuai.movie.movie.actor;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActorSearchActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActorSearchActivity.onCreate_aroundBody0((ActorSearchActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }

    public ActorSearchActivity$AjcClosure1(Object[] args) {
        super(args);
    }
}
