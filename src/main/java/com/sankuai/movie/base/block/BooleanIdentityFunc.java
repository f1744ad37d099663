/*
 * Supplies one shared Func1 that returns its Boolean input unchanged, used as the predicate for
 * all().
 */
package com.sankuai.movie.base.block;

import rx.functions.Func1;

public final class BooleanIdentityFunc implements Func1 {
    public static final BooleanIdentityFunc INSTANCE = new BooleanIdentityFunc();

    @Override
    public final Object call(Object object) {
        return CachedRequestBlock.identityBoolean((Boolean)object);
    }
}
