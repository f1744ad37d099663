/*
 * Rx error action that passes each Throwable from the ad request to the fragment, which then binds
 * a null ad to its header.
 */
package com.sankuai.movie.pgcandtrailer;

import rx.functions.Action1;

public final class AdErrorCallback implements Action1 {
    public final PgcBriefFragment fragment;

    public AdErrorCallback(PgcBriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object e) {
        PgcBriefFragment.forwardAdError(this.fragment, (Throwable) e);
    }
}
