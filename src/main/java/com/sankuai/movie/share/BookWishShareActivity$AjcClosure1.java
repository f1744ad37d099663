package com.sankuai.movie.share;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookWishShareActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object run(Object[] objArr) {
        BookWishShareActivity.onCreate_aroundBody0((BookWishShareActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

    public BookWishShareActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }
}
