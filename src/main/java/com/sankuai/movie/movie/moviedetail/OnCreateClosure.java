package com.sankuai.movie.movie.moviedetail;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MovieCommentActivity.onCreateBody((MovieCommentActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
