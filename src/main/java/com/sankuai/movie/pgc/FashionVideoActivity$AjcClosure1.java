/*
 * The closure that ActivityCreateAspect's around advice invokes to run the real onCreate body. run
 * ignores its args and unpacks the state array captured at construction.
 */
package com.sankuai.movie.pgc;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FashionVideoActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FashionVideoActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state must hold the activity, the Bundle and the join point, in that order.
        FashionVideoActivity.onCreate_aroundBody0((FashionVideoActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
