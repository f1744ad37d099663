/*
 * An AspectJ AroundClosure whose state array holds the activity, the saved-instance Bundle and the
 * join point, in that order. run casts them back, calls SeatInfoActivity.onCreateBody and returns
 * null.
 */
package com.sankuai.movie.payseat;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SeatInfoActivity$OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SeatInfoActivity$OnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        SeatInfoActivity.onCreateBody((SeatInfoActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
