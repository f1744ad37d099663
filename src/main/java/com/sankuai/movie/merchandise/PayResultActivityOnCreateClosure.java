/*
 * AspectJ proceeds through run, which reads the array given to the constructor: the activity at
 * index 0 and its Bundle at 1, else the casts fail.
 */
package com.sankuai.movie.merchandise;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Links the around-advice back to PayResultActivity.initContent.
 */
public class PayResultActivityOnCreateClosure extends AroundClosure {

    public PayResultActivityOnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        PayResultActivity.initContent((PayResultActivity) state[0], (Bundle) state[1]);
        return null;
    }
}
