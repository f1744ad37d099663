/*
 * Rx success action that casts each emitted item to TextLinkAd and passes it to the fragment,
 * which binds it to its header when one exists.
 */
package com.sankuai.movie.pgcandtrailer;

import com.drarevel.android.adx.bean.TextLinkAd;

import rx.functions.Action1;

public final class AdLoadCallback implements Action1 {
    public final PgcBriefFragment fragment;

    public AdLoadCallback(PgcBriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object adx) {
        PgcBriefFragment.forwardAd(this.fragment, (TextLinkAd) adx);
    }
}
