/*
 * Holds the arguments of one MovieFansMeetingActivity.onCreate call so that the aspect handler can
 * later run the real body through run, which passes them to the static onCreate_aroundBody0.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovieFansMeetingActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieFansMeetingActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // Slots 0 to 2 must match the order onCreate packs them in: activity, saved-state Bundle,
        // join point.
        MovieFansMeetingActivity movieFansMeetingActivity = (MovieFansMeetingActivity) this.state[0];
        MovieFansMeetingActivity.onCreate_aroundBody0(movieFansMeetingActivity, (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
