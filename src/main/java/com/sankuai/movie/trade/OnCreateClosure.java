/*
 * Holds the activity, bundle and join point for the around-advice. When the aspect runs it, it
 * does the real onCreate work through onCreateBody, ignores the run argument and returns null,
 * since onCreate is void.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        MovieFansMeetingShareActivity.onCreateBody((MovieFansMeetingShareActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
