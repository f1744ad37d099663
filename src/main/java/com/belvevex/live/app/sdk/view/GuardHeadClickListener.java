/*
 * A click listener bound to one guard: a tap opens that guard's user page by userId.
 */
package com.belvevex.live.app.sdk.view;

import android.view.View;

import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.model.GuardInfo;

/**
 * Opens the personal page of the guard whose avatar was clicked.
 */
class GuardHeadClickListener implements View.OnClickListener {

    private final GuardHeadLayoutItemView itemView;

    private final GuardInfo guardInfo;

    GuardHeadClickListener(GuardHeadLayoutItemView itemView, GuardInfo guardInfo) {
        this.itemView = itemView;
        this.guardInfo = guardInfo;
    }

    @Override
    public void onClick(View v) {
        // Uses the item view's context rather than the clicked view's to open the page.
        UserManager.openUserPage(itemView.getContext(), guardInfo.userId);
    }
}
