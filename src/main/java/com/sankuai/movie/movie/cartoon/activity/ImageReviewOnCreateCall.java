/*
 * Carries the activity and its Bundle in state and passes them to onCreateBody when the advice
 * proceeds.
 */
package com.sankuai.movie.movie.cartoon.activity;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run hands control back to CartoonImageReviewActivity's onCreate body.
 */
public class ImageReviewOnCreateCall extends AroundClosure {

    public ImageReviewOnCreateCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // state[0] holds the activity and state[1] holds the saved Bundle; the objArr argument is
        // not read.
        CartoonImageReviewActivity.onCreateBody((CartoonImageReviewActivity) state[0], (Bundle) state[1]);
        return null;
    }
}
