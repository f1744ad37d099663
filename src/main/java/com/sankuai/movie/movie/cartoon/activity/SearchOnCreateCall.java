package com.sankuai.movie.movie.cartoon.activity;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run hands control back to CartoonSearchActivity's onCreate body.
 */
public class SearchOnCreateCall extends AroundClosure {

    public SearchOnCreateCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        CartoonSearchActivity.onCreateBody((CartoonSearchActivity) state[0], (Bundle) state[1]);
        return null;
    }
}
