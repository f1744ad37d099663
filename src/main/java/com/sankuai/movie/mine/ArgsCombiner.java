/*
 * Adapts MineFragment.buildServiceList to RxJava's FuncN, so an operator merging several sources
 * can pass their values as one array.
 */
package com.sankuai.movie.mine;

import rx.functions.FuncN;

public final class ArgsCombiner implements FuncN {
    public final MineFragment fragment;

    public ArgsCombiner(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object[] args) {
        return this.fragment.buildServiceList(args);
    }
}
