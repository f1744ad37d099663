package com.sankuai.movie.mine.options.otherapp;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run hands control back to OtherAppsActivity's onCreate body.
 */
public class OtherAppsOnCreateWrapper extends AroundClosure {

    public OtherAppsOnCreateWrapper(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        OtherAppsActivity.setupContent((OtherAppsActivity) state[0], (Bundle) state[1]);
        return null;
    }
}
