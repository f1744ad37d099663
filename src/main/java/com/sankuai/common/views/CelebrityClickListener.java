/*
 * Click listener that binds one SNSRelativeCelebrity to a RelatedActorCellLayout when built. On
 * every click it calls openCelebrity with that celebrity and the clicked view, so each celebrity
 * shown needs its own instance.
 */
package com.sankuai.common.views;

import android.view.View;

import com.meituan.movie.model.datarequest.community.news.SNSRelativeCelebrity;

public final class CelebrityClickListener implements View.OnClickListener {
    public final RelatedActorCellLayout target;
    public final SNSRelativeCelebrity celebrity;

    public CelebrityClickListener(RelatedActorCellLayout relatedActorCellLayout, SNSRelativeCelebrity sNSRelativeCelebrity) {
        this.target = relatedActorCellLayout;
        this.celebrity = sNSRelativeCelebrity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.target.openCelebrity(this.celebrity, view);
    }
}
