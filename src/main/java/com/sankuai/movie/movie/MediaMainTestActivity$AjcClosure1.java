/*
 * Closure that ActivityCreateAspect.aroundOnCreate receives for MediaMainTestActivity; run ignores
 * its argument, takes the activity, bundle and join point from the state array built in onCreate,
 * and calls the static onCreate body with them.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MediaMainTestActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MediaMainTestActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        MediaMainTestActivity.onCreate_aroundBody0((MediaMainTestActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
