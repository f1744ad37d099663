package com.sankuai.movie.movie.award.view;

import android.content.DialogInterface;

public final class ScrollMenuClickListener implements DialogInterface.OnClickListener {
    public final ScrollMenuView menuView;

    public ScrollMenuClickListener(ScrollMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ScrollMenuView.dispatchFreeChoice(this.menuView, dialog, which);
    }
}
