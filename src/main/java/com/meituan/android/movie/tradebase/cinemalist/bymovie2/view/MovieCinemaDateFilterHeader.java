/*
 * Builds a header that stacks a horizontal list of show dates above a cinema filter view and lets
 * its owner drive both. The constructor inflates the layout, wires the date list to a
 * ShowDateAdapter, and then gives the filter view the movie and the filter callback. Later calls
 * mostly forward, date work to the adapter and filter work to the filter view. A flag read during
 * touch interception can stop every tap from reaching the children. Most methods first ask
 * PatchProxy whether a redirect is installed; if one is, they delegate to it and skip their own
 * body.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.MovieCinemaFilterView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectedLocalWrap;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;
import com.meituan.android.movie.tradebase.home.view.NestRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class MovieCinemaDateFilterHeader extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShowDateAdapter adapter;
    public NestRecyclerView dateList;
    /**
     * When true, onInterceptTouchEvent claims every touch, so neither the date list nor the filter
     * view receives it; the constructor starts it false.
     */
    public boolean interceptAllClick;
    public MovieCinemaFilterView filterView;

    public MovieCinemaDateFilterHeader(
            Context context,
            long movieId,
            String movieName,
            MovieCinemaSelectedLocalWrap localWrap,
            MovieCinemaFilterView.FilterCallback filterCallback) {
        super(context);
        Object[] objArr = {context, new Long(movieId), movieName, localWrap, filterCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a redirect handles construction, initViews and bindData do not run here, and the view
        // fields stay unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14797658)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14797658);
            return;
        }
        // initViews must run first because it assigns filterView, and bindData is called on
        // filterView next.
        initViews();
        this.filterView.bindData(movieId, movieName, localWrap, filterCallback);
        this.interceptAllClick = false;
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8066401)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8066401);
            return;
        }
        // Passing this as the root attaches the layout inside this FrameLayout, and the returned
        // view is the header itself, so the lookups search its new children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.movie_cinema_dates_and_filter_header, this);
        this.dateList = (NestRecyclerView) inflate.findViewById(R.id.show_days);
        this.filterView = (MovieCinemaFilterView) inflate.findViewById(R.id.filter_view);
        // The adapter starts with an empty list and gets its real dates later through setDates.
        this.adapter = new ShowDateAdapter(this.dateList, new ArrayList(), getContext());
        // Orientation 0 is horizontal and false means not reversed, so the dates run left to
        // right.
        CenterLinearLayoutManager centerLinearLayoutManager = new CenterLinearLayoutManager(getContext(), 0, false);
        this.dateList.setLayoutManager(centerLinearLayoutManager);
        this.dateList.setHasFixedSize(true);
        this.dateList.setAdapter(this.adapter);
        // With no item animator, the notifyDataSetChanged calls the adapter makes on each
        // selection redraw the rows at once instead of animating them.
        this.dateList.setItemAnimator(null);
        this.dateList.setOnNewItemShowListener(new ClickLoginForwarder(this));
    }

    /**
     * Changes neither the selection nor the scroll position: the adapter's scrollToCenter only
     * logs a view event for the date at index i, so i must be a valid index into the adapter's
     * dates.
     */
    void selectDateIndex(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 697735)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 697735);
        } else if (this.adapter != null) {
            this.adapter.scrollToCenter(i);
        }
    }

    public final void setMovieName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16462470)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16462470);
        } else if (this.filterView != null) {
            this.filterView.setMovieName(str);
        }
    }

    /**
     * Forwards to the filter view's dismissFilter; the header's own dismissFilter below does
     * something else and only refreshes the area title.
     */
    public final void resetFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6558901)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6558901);
        } else {
            this.filterView.dismissFilter();
        }
    }

    public final void setFilterDate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12460103)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12460103);
        } else {
            this.filterView.setFilterDate(str);
        }
    }

    public final void setOnShowDateSelectedListener(ShowDateAdapter.OnShowDateSelectedListener onShowDateSelectedListener) {
        Object[] objArr = {onShowDateSelectedListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4563369)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4563369);
        } else {
            this.adapter.setListener(onShowDateSelectedListener);
        }
    }

    /**
     * The adapter takes the new list and index together and redraws. The list scrolls only when i
     * is a real position: with four dates, i = 2 scrolls to the third date, while i = -1 or 4
     * leaves the scroll where it is and highlights no date.
     */
    public final void setDates(List<MovieShowDate2> list, int i, ShowStateView showStateView) {
        Object[] objArr = {list, Integer.valueOf(i), showStateView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2541461)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2541461);
            return;
        }
        this.adapter.setDates(list, i);
        if (i >= 0 && i < list.size()) {
            this.dateList.smoothScrollToPosition(i);
        }
    }

    /**
     * The adapter matches the date string, updates its selection and notifies the listener; a
     * header with no adapter ignores the call.
     */
    public final void selectDate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13400935)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13400935);
        } else if (this.adapter != null) {
            this.adapter.selectDate(str);
        }
    }

    public final void setFilterArea(MovieCinemaFilterAreaInfo movieCinemaFilterAreaInfo, ShowStateView showStateView) {
        Object[] objArr = {movieCinemaFilterAreaInfo, showStateView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12386259)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12386259);
        } else {
            this.filterView.updateAreaInfo(movieCinemaFilterAreaInfo, showStateView);
        }
    }

    public final void setFilterSelect(MovieCinemaSelectInfo movieCinemaSelectInfo, ShowStateView showStateView) {
        Object[] objArr = {movieCinemaSelectInfo, showStateView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11165874)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11165874);
        } else {
            this.filterView.updateSelectInfo(movieCinemaSelectInfo, showStateView);
        }
    }

    /**
     * One visibility constant, such as View.GONE, applies to both the date row and the filter's
     * top line, so through this method the two always change together.
     */
    public final void setDateVisibility(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13897910)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13897910);
            return;
        }
        this.dateList.setVisibility(i);
        this.filterView.setTopLineVisibility(i);
    }

    public final void setInterceptAllClick(boolean z) {
        this.interceptAllClick = z;
    }

    /**
     * Returning true takes the whole gesture away from the children; returning false leaves normal
     * dispatch unchanged.
     */
    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.interceptAllClick;
    }

    /**
     * Unlike resetFilter, this does not call the filter view's dismissFilter; it only asks the
     * filter view to refresh its area title.
     */
    public final void dismissFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6615384)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6615384);
        } else {
            this.filterView.refreshAreaTitle();
        }
    }

    /**
     * Static entry point that forwards a shown item's index to selectDateIndex, which logs a view
     * event for that date.
     */
    public static void handleNewItemShow(MovieCinemaDateFilterHeader header, int i) {
        header.selectDateIndex(i);
    }
}
