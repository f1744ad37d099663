package com.sankuai.movie.movie.cartoon.activity;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run hands control back to CartoonQueryListActivity's onCreate body.
 */
public class QueryListOnCreateCall extends AroundClosure {

    public QueryListOnCreateCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        CartoonQueryListActivity.onCreateBody((CartoonQueryListActivity) state[0], (Bundle) state[1]);
        return null;
    }
}
