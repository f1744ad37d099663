/*
 * Carries one onCreate call of AskAnswerShareActivity into the aspect's around advice: run unpacks
 * the stored state, which must hold the activity, the Bundle and the JoinPoint in that order, and
 * calls onCreateBody.
 */
package com.sankuai.movie.share;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AskAnswerShareActivity$OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AskAnswerShareActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AskAnswerShareActivity.onCreateBody((AskAnswerShareActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
