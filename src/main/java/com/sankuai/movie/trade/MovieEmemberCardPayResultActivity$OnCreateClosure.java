package com.sankuai.movie.trade;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovieEmemberCardPayResultActivity$OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieEmemberCardPayResultActivity$OnCreateClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object result = null;
        Object[] state = this.state;
        MovieEmemberCardPayResultActivity.onCreateBody((MovieEmemberCardPayResultActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return result;
    }
}
