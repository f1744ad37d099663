package com.sankuai.movie.mine.mine;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserMovieListRateActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserMovieListRateActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        UserMovieListRateActivity.onCreate_aroundBody0((UserMovieListRateActivity) state[0], (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
