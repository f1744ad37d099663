/*
 * Routes a click on any view to BaseFilterView.onBlockClick for the owning filter view, which runs
 * its dismiss callback and then hides it.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.view.View;

public final class BaseFilterClickListener implements View.OnClickListener {
    public final BaseFilterView owner;

    public BaseFilterClickListener(BaseFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BaseFilterView.onBlockClick(this.owner, view);
    }
}
