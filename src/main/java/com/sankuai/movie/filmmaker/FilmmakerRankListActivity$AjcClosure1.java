/*
 * AspectJ around-closure for FilmmakerRankListActivity.onCreate: it carries the activity, its
 * Bundle and the join point, and run executes the real onCreate body through onCreate_aroundBody0.
 */
package com.sankuai.movie.filmmaker;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilmmakerRankListActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FilmmakerRankListActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The order of state must match the array built in onCreate: activity, bundle, join point.
        Object[] objArr2 = this.state;
        FilmmakerRankListActivity.onCreate_aroundBody0((FilmmakerRankListActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
