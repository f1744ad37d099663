package com.sankuai.movie.cinema;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateAdviceClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] os) throws Throwable {
        Object[] state = this.state;
        CinemaOfMovieActivity.onCreateAdvice((CinemaOfMovieActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
