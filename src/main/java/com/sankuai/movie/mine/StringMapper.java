/*
 * Kotlin Function1 that casts its argument to String, passes it to MineFragment.onWebPageClick and
 * returns that method's result.
 */
package com.sankuai.movie.mine;

import kotlin.jvm.functions.Function1;

public final class StringMapper implements Function1 {
    public final MineFragment fragment;

    public StringMapper(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.fragment.onWebPageClick((String) obj);
    }
}
