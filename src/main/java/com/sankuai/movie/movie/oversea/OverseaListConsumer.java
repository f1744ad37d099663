/*
 * Hands each list emitted by the fragment's zip to its updateAdapter, which fills the movie
 * adapter.
 */
package com.sankuai.movie.movie.oversea;

import java.util.List;

import rx.functions.Action1;

public final class OverseaListConsumer implements Action1 {
    public final OverseaFragment fragment;

    public OverseaListConsumer(OverseaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object data) {
        OverseaFragment.accessUpdateAdapter(fragment, (List) data);
    }
}
