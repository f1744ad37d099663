/*
 * Success callback for BaseDataFragment.loadData that stores each delivered item in the fragment
 * through setData.
 */
package com.sankuai.movie.base;

import rx.functions.Action1;

public final class SetDataAction implements Action1 {

    public final BaseDataFragment owner;

    public SetDataAction(BaseDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object object) {
        owner.setData(object);
    }
}
