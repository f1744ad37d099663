/*
 * Around closure through which ActivityCreateAspect runs FeedbackActivity's real onCreate body:
 * run unpacks the activity, bundle and join point from its state by position and passes them on.
 */
package com.sankuai.movie.mine.options.feedback;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FeedbackActivity.onCreate_aroundBody0((FeedbackActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
