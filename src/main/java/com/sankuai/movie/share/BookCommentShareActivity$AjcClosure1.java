/*
 * An AspectJ around-closure for BookCommentShareActivity.onCreate: run unpacks the state array in
 * the order activity, bundle, join point, calls onCreate_aroundBody0 and returns null because
 * onCreate is void.
 */
package com.sankuai.movie.share;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookCommentShareActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BookCommentShareActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BookCommentShareActivity.onCreate_aroundBody0((BookCommentShareActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
