/*
 * Item-click callback for the child list of ScreenOrientationHelper: it casts the clicked item to
 * SubItemVO and forwards it, with its position, to onChildSelected through dispatchChildSelected.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter.FilterBaseAdapter;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;

public final class ChildClickListener implements FilterBaseAdapter.ItemClickListener {
    public final ScreenOrientationHelper view;

    public ChildClickListener(ScreenOrientationHelper screenOrientationHelper) {
        this.view = screenOrientationHelper;
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        // An item that is not a SubItemVO throws ClassCastException; a null item passes through.
        ScreenOrientationHelper.dispatchChildSelected(this.view, (MovieCinemaFilterAreaInfo.SubItemVO) obj, i);
    }
}
