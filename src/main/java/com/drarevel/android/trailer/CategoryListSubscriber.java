/*
 * Forwards each item emitted to it to TrailerCategoryFragment.onTrailersLoaded for the fragment it
 * was built with, after casting the item to a List.
 */
package com.drarevel.android.trailer;

import java.util.List;

import rx.functions.Action1;

public final class CategoryListSubscriber
        implements Action1 {
    public final TrailerCategoryFragment fragment;

    public CategoryListSubscriber(TrailerCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        TrailerCategoryFragment.onTrailersLoaded(this.fragment, (List) obj);
    }
}
