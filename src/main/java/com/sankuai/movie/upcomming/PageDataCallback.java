/*
 * Forwards each page the view model emits to UpcomingFragment.bindPage, casting it to PageBase so
 * the list adapter receives that page's data.
 */
package com.sankuai.movie.upcomming;

import com.drarevel.android.domain.base.page.PageBase;

import rx.functions.Action1;

public final class PageDataCallback implements Action1 {
    public final UpcomingFragment fragment;

    public PageDataCallback(UpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.bindPage((PageBase) obj);
    }
}
