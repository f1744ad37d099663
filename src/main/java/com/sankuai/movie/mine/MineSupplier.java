/*
 * Kotlin Function0 that calls MineFragment.requestLogin on invoke and returns whatever that call
 * returns.
 */
package com.sankuai.movie.mine;

import kotlin.jvm.functions.Function0;

public final class MineSupplier implements Function0 {
    public final MineFragment fragment;

    public MineSupplier(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requestLogin();
    }
}
