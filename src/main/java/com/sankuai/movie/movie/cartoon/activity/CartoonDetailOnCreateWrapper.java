package com.sankuai.movie.movie.cartoon.activity;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run hands control back to CartoonDetailActivity's onCreate body.
 */
public class CartoonDetailOnCreateWrapper extends AroundClosure {

    public CartoonDetailOnCreateWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        CartoonDetailActivity.setupContent((CartoonDetailActivity) state[0], (Bundle) state[1]);
        return null;
    }
}
