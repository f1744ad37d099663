/*
 * Carries the activity and its Bundle in state and passes them to setupContent when the advice
 * proceeds.
 */
package com.sankuai.movie.movie.cartoon.activity;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run hands control back to CartoonCommentActivity's onCreate body.
 */
public class CartoonCommentOnCreateWrapper extends AroundClosure {

    public CartoonCommentOnCreateWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // state[0] holds the activity and state[1] holds the saved Bundle; the objArr argument is
        // not read.
        CartoonCommentActivity.setupContent((CartoonCommentActivity) state[0], (Bundle) state[1]);
        return null;
    }
}
