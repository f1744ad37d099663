package com.sankuai.movie.cinema;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateBodyClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateBodyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        CinemaOfMovieActivity.onCreateBody((CinemaOfMovieActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
