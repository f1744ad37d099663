/*
 * Holds the arguments to onCreate so the around-advice can resume it: run reads the state array as
 * activity, saved-state bundle and join point, then calls onCreateBody and returns null.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        MovieDetailBlockActivity.onCreateBody((MovieDetailBlockActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
