/*
 * Carries the activity, its saved-state bundle and the join point as an AspectJ around closure;
 * when run, it passes these three stored values, ignoring the run arguments, to onCreateBody.
 */
package com.sankuai.movie.cinema;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CinemaDealsListActivity.onCreateBody((CinemaDealsListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
