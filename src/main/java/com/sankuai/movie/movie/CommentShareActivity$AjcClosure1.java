/*
 * Wraps the body of CommentShareActivity.onCreate as an AspectJ around-closure. run unpacks the
 * captured state (activity, bundle, join point) in that order, calls the static body method and
 * returns null.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentShareActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentShareActivity$AjcClosure1(Object[] _state) {
        super(_state);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] _state = this.state;
        CommentShareActivity.onCreate_aroundBody0((CommentShareActivity) _state[0], (Bundle) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
