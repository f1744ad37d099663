/*
 * Closure that, when the activity-creation aspect proceeds, passes its stored activity, bundle and
 * join point to CommentEditActivity.onCreateBody, the stage that builds the screen; run's own
 * argument is unused.
 */
package com.sankuai.movie.movie.moviedetail;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentEditActivity$OnCreateBodyClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentEditActivity$OnCreateBodyClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        CommentEditActivity.onCreateBody((CommentEditActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
