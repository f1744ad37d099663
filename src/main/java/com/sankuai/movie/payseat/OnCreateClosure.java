/*
 * Carries onCreate's arguments into the aspect's around advice. When the advice runs it, run
 * unpacks the stored state as activity, bundle and join point, in the order
 * GiftCardActivity.onCreate packed them.
 */
package com.sankuai.movie.payseat;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The args passed to run are ignored; the array given to the constructor is used instead.
        Object[] state = this.state;
        GiftCardActivity.onCreateBody((GiftCardActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
