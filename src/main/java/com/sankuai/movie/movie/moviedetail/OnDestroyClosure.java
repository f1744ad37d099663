package com.sankuai.movie.movie.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnDestroyClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnDestroyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MovieCommentActivity.onDestroyBody((MovieCommentActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
