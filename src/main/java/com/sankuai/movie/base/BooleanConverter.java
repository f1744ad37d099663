/*
 * Predicate for the all() step in BaseDataFragment.loadData, returning each Boolean unchanged
 * through identityBoolean.
 */
package com.sankuai.movie.base;

import rx.functions.Func1;

public final class BooleanConverter implements Func1 {

    public static final BooleanConverter INSTANCE = new BooleanConverter();

    @Override
    public final Object call(Object object) {
        return BaseDataFragment.identityBoolean((Boolean) object);
    }
}
