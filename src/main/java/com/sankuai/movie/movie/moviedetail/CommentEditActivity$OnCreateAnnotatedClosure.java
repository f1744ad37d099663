/*
 * Closure that, when the activity-creation aspect proceeds, unpacks its state array as activity,
 * saved bundle and join point and passes them to CommentEditActivity.onCreateAnnotated, the second
 * stage of onCreate.
 */
package com.sankuai.movie.movie.moviedetail;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentEditActivity$OnCreateAnnotatedClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentEditActivity$OnCreateAnnotatedClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.state;
        CommentEditActivity.onCreateAnnotated((CommentEditActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
