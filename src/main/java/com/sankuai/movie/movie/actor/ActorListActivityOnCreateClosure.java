package com.sankuai.movie.movie.actor;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure whose run hands control back to ActorListActivity's onCreate body.
 */
public class ActorListActivityOnCreateClosure extends AroundClosure {

    public ActorListActivityOnCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ActorListActivity.showContent((ActorListActivity) state[0], (Bundle) state[1]);
        return null;
    }
}
