/*
 * concatMap step of BaseDataFragment.loadData that turns the combined network flag into the
 * fragment's source Observable by calling createSource with the stored request tag.
 */
package com.sankuai.movie.base;

import rx.functions.Func1;

public final class NetworkLoadFunc implements Func1 {

    public final BaseDataFragment owner;
    public final String mode;

    public NetworkLoadFunc(BaseDataFragment owner, String mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final Object call(Object booleanObj) {
        return BaseDataFragment.loadSourceFor(owner, mode, (Boolean) booleanObj);
    }
}
