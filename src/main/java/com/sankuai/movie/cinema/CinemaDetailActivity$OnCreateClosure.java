/*
 * Wraps the state array built in CinemaDetailActivity.onCreate, in the order activity, bundle,
 * join point. When run, it casts those three slots back, calls performOnCreate and returns null.
 */
package com.sankuai.movie.cinema;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CinemaDetailActivity$OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CinemaDetailActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CinemaDetailActivity.performOnCreate((CinemaDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
