package com.sankuai.movie.movie.moviedetail.celebrity;

import android.widget.PopupWindow;

public final class CelebrityPopupDismissListener implements PopupWindow.OnDismissListener {
    public final MovieOnlyDetailCelebrityView view;

    public CelebrityPopupDismissListener(MovieOnlyDetailCelebrityView view) {
        this.view = view;
    }

    @Override
    public final void onDismiss() {
        MovieOnlyDetailCelebrityView.releaseTimer(view);
    }
}
