/*
 * An AspectJ around-closure for ShowActivity's onCreate. When the advice proceeds, run calls
 * onCreate_aroundBody0 with the values kept in the closure's state array, then returns null.
 */
package com.sankuai.movie.cinema;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowActivity$OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShowActivity$OnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // state holds the activity, the saved-state bundle and the join point, in that order.
        Object[] objArr2 = this.state;
        ShowActivity.onCreate_aroundBody0((ShowActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
