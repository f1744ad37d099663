/*
 * Adapts the AspectJ around-closure contract to this activity. When the aspect proceeds, run
 * unpacks the activity, the saved-state bundle and the join point that onCreate stored in that
 * order, and calls onCreateBody with them.
 */
package com.sankuai.movie.movie.moviedetail;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentReplyActivity$OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentReplyActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentReplyActivity.onCreateBody((CommentReplyActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
