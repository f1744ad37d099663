/*
 * AspectJ around closure for MovieDetailScoreActivity.onCreate. Its state array holds the
 * activity, the saved Bundle and the join point, in that order.
 */
package com.sankuai.movie.movie.moviedetail;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovieDetailScoreActivity$OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDetailScoreActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on that order. run returns null because onCreate returns nothing.
        MovieDetailScoreActivity.onCreateBody((MovieDetailScoreActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
