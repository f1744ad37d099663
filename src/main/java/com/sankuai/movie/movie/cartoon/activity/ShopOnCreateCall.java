package com.sankuai.movie.movie.cartoon.activity;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run hands control back to CartoonShopActivity's onCreate body.
 */
public class ShopOnCreateCall extends AroundClosure {

    public ShopOnCreateCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        CartoonShopActivity.onCreateBody((CartoonShopActivity) state[0], (Bundle) state[1]);
        return null;
    }
}
