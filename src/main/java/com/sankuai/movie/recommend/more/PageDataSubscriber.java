/*
 * Rx action subscribed to the list view model's data stream; it casts each emitted value to
 * PageBase and passes it to the fragment's onDataLoaded.
 */
package com.sankuai.movie.recommend.more;

import com.drarevel.android.domain.base.page.PageBase;

import rx.functions.Action1;

@SuppressWarnings("unchecked")
public final class PageDataSubscriber implements Action1 {

    public final RecommendMoreListFragment fragment;

    public PageDataSubscriber(RecommendMoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object object) {
        RecommendMoreListFragment.onPageLoaded(this.fragment, (PageBase) object);
    }
}
