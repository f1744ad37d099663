/*
 * Shows a horizontal, scrolling strip of award-winning films with a "more" entry. The
 * three-argument constructor inflates the layout, gives the MgeRecyclerView a horizontal
 * LinearLayoutManager when it has none, and hooks up the scroll and more-view callbacks.
 * setiWinningFilmItemView must run before setData and before any more-view tap, because both read
 * mWinningFilmListener without checking the reference itself for null. The first non-empty setData
 * creates a MovieLibaryAwardFilmAdapter that carries the callback; later calls hand the new list
 * to that same adapter. Each non-empty call reports a view event.
 */
package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.MoreView;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryAwardWinningFilm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.libary.adapter.MovieLibaryAwardFilmAdapter;
import com.sankuai.movie.movie.libary.view.widget.MovieLibraryAwardListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class MovieLibaryAwardWinningFilmView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout containerLayout;

    /**
     * Set only through setiWinningFilmItemView, and null until then.
     */
    public WeakReference<MovieLibraryAwardListener> mWinningFilmListener;
    public MgeRecyclerView recyclerView;

    /**
     * Untyped entry point for generic callers; the unchecked cast passes any list through, and a
     * non-List argument throws ClassCastException.
     */
    public void setData(Object obj) {
        setData((List<MovieLibaryAwardWinningFilm>) obj);
    }

    public MovieLibaryAwardWinningFilmView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fc17eafc1f506166942e192386997f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fc17eafc1f506166942e192386997f4");
        }
    }

    public MovieLibaryAwardWinningFilmView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "38ec041057a452b3528a056c0147ce92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "38ec041057a452b3528a056c0147ce92");
        }
    }

    public MovieLibaryAwardWinningFilmView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f4880b15c5de46a2963aa0092ace4df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f4880b15c5de46a2963aa0092ace4df");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_movie_libary_award_winning_film, this, true);
        this.recyclerView = (MgeRecyclerView) findViewById(R.id.rv_award_winning_films);
        // Tells the RecyclerView that content changes do not change its own size, so adapter
        // updates need not trigger a full relayout of this view.
        this.recyclerView.setHasFixedSize(true);
        // A layout manager that is already present, such as one declared in the layout, is kept.
        // Only a missing one is replaced by a horizontal list without a scroll bar.
        if (this.recyclerView.getLayoutManager() == null) {
            this.recyclerView.setHorizontalScrollBarEnabled(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.recyclerView.setLayoutManager(linearLayoutManager);
        }
        this.recyclerView.setOnScrollMgeListener(() -> onScrolledToEnd());
        this.containerLayout = (LinearLayout) findViewById(R.id.ll_container);
        MoreView moreView = (MoreView) findViewById(R.id.more_view);
        moreView.setText(R.string.movie_library_festival_all);
        // Taps on the more view are routed to onMoreClicked, which forwards them to the callback's
        // createErrorView when the callback is still alive.
        moreView.setOnClickListener(view -> onMoreClicked(view));
    }

    private void onScrolledToEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a98ffb3f48c06075ae099c6790f454f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a98ffb3f48c06075ae099c6790f454f");
        } else if (this.mWinningFilmListener.get() != null) {
            this.mWinningFilmListener.get();
        }
    }

    private void onMoreClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89659779225629029d6202b075f8c8e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89659779225629029d6202b075f8c8e9");
        } else if (this.mWinningFilmListener.get() != null) {
            this.mWinningFilmListener.get().createErrorView();
        }
    }

    public void setiWinningFilmItemView(MovieLibraryAwardListener winningFilmListener) {
        Object[] objArr = {winningFilmListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ded69f4bdf7f2207f1d7f0084316761", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ded69f4bdf7f2207f1d7f0084316761");
        } else {
            this.mWinningFilmListener = new WeakReference<>(winningFilmListener);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE. It applies the value to
     * the inner container, then sends a view analytics event for that container.
     */
    public void setContainerVisible(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c608676bc8c10c6b4e3e44389d9499e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c608676bc8c10c6b4e3e44389d9499e");
            return;
        }
        this.containerLayout.setVisibility(i);
        Analyse.sendViewEventWithParams(this.containerLayout, "", true);
    }

    public void setData(List<MovieLibaryAwardWinningFilm> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "997b5814e00caeddf47080a634dcb9fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "997b5814e00caeddf47080a634dcb9fa");
        } else if (list != null && list.size() != 0) {
            // The adapter is created only once. Later calls keep the callback given to that first
            // adapter, even if setiWinningFilmItemView has since been called with another one.
            if (this.recyclerView.getAdapter() == null) {
                MovieLibaryAwardFilmAdapter customActionBarEvent = new MovieLibaryAwardFilmAdapter(getContext(), list);
                // get() returns null if the callback has been collected, and the adapter then
                // receives that null.
                customActionBarEvent.setiWinningFilmItemView(this.mWinningFilmListener.get());
                this.recyclerView.setAdapter(customActionBarEvent);
            } else {
                ((MovieLibaryAwardFilmAdapter) this.recyclerView.getAdapter()).setData(list);
            }
            // Reported on every non-empty setData, including refreshes of an existing adapter.
            AnalyseManager.report(AnalyseManager.newEvent().setBid("b_movie_2cusqwpv_mv").setEventType("view"));
        }
    }
}
