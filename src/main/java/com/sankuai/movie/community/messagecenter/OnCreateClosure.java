/*
 * Holds the activity, its Bundle and the JoinPoint as closure state so the aspect's around advice
 * can run the real onCreate body. run unpacks state slots 0 to 2 in that order, calls
 * TopicMessageListActivity.performOnCreate and returns null.
 */
package com.sankuai.movie.community.messagecenter;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        TopicMessageListActivity.performOnCreate((TopicMessageListActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
