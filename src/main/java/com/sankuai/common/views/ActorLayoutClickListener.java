/*
 * Click listener that forwards every click, along with the clicked view, to onViewClick on the
 * RelatedActorCellLayout given at construction.
 */
package com.sankuai.common.views;

import android.view.View;

public final class ActorLayoutClickListener implements View.OnClickListener {
    public final RelatedActorCellLayout target;

    public ActorLayoutClickListener(RelatedActorCellLayout relatedActorCellLayout) {
        this.target = relatedActorCellLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.target.onViewClick(view);
    }
}
