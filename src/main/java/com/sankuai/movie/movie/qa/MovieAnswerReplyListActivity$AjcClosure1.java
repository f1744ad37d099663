/*
 * Lets the around advice run the reply-list activity's original onCreate body: run ignores its
 * argument and passes the activity, Bundle and JoinPoint from state, in that order, to
 * onCreate_aroundBody0.
 */
package com.sankuai.movie.movie.qa;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovieAnswerReplyListActivity$AjcClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieAnswerReplyListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MovieAnswerReplyListActivity.onCreate_aroundBody0((MovieAnswerReplyListActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
