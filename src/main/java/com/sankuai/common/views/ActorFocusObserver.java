/*
 * Lifecycle Observer that casts each changed value to CelebrityFocusModel and forwards it to
 * onFocusEvent on the stored RelatedActorCellLayout; a value of any other type throws
 * ClassCastException.
 */
package com.sankuai.common.views;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.CelebrityFocusModel;

public final class ActorFocusObserver implements Observer {
    public final RelatedActorCellLayout target;

    public ActorFocusObserver(RelatedActorCellLayout relatedActorCellLayout) {
        this.target = relatedActorCellLayout;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.target.onFocusEvent((CelebrityFocusModel) obj);
    }
}
