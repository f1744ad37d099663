/*
 * Adapts approve-count events for observation: each value received is cast to ApproveModel and
 * handed to the fragment's static onApproveChanged.
 */
package com.sankuai.movie.community;

import com.drarevel.events.adapter.model.ApproveModel;

import androidx.lifecycle.Observer;

public final class ApproveObserver implements Observer {
    public final UserProductFragment fragment;

    public ApproveObserver(UserProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of any other type throws ClassCastException at this cast.
        UserProductFragment.onApproveChanged(this.fragment, (ApproveModel) obj);
    }
}
