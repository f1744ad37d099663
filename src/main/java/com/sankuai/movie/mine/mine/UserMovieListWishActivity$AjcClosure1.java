package com.sankuai.movie.mine.mine;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserMovieListWishActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserMovieListWishActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserMovieListWishActivity.onCreate_aroundBody0((UserMovieListWishActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
