package com.sankuai.movie.account;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run hands control back to MeituanTerms' onCreate body.
 */
public class MeituanTermsOnCreateClosure extends AroundClosure {

    public MeituanTermsOnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        MeituanTerms.onCreate_aroundBody0((MeituanTerms) state[0], (Bundle) state[1]);
        return null;
    }
}
