package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarevel.android.common.model.Movie;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.libary.binder.MovieBinder;
import com.sankuai.movie.movie.libary.view.widget.MovieSelectListener;

import java.util.List;

public class RecommendMoviesView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int itemHeight;
    public int itemWidth;
    public MovieSelectListener listener;

    public RecommendMoviesView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9774818)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9774818);
            return;
        }
        this.itemWidth = 0;
        this.itemHeight = 0;
        setOrientation(LinearLayout.HORIZONTAL);
        this.itemWidth = (int) ((DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(70.0f)) / 3.0);
        this.itemHeight = (int) (this.itemWidth / 5.0 * 7.0);
    }

    public RecommendMoviesView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2333927)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2333927);
        }
    }

    public RecommendMoviesView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16543765)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16543765);
        }
    }

    public void setListener(MovieSelectListener movieSelectListener) {
        this.listener = movieSelectListener;
    }

    public void setData(List<Movie> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13653061)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13653061);
        } else if (list != null) {
            removeAllViews();
            MovieBinder movieBinder = new MovieBinder(getContext());
            int min = Math.min(3, list.size());
            for (int i = 0; i < min; i++) {
                MovieLibraryItemView movieLibraryItemView = new MovieLibraryItemView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 1) {
                    layoutParams.setMargins(DimensionUtils.dpToPx(20.0f), 0, DimensionUtils.dpToPx(20.0f), 0);
                }
                addView(movieLibraryItemView, layoutParams);
                movieBinder.bind(movieLibraryItemView, list.get(i));
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight);
                movieLibraryItemView.getRlImg().setLayoutParams(layoutParams2);
                movieLibraryItemView.setTag(Integer.valueOf(i));
                movieLibraryItemView.setOnClickListener(new RecommendMoviesClickListener(this, list));
            }
        }
    }

    private void onItemClick(List list, View view) {
        Object[] objArr = {list, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15097937)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15097937);
        } else if (this.listener != null) {
            this.listener.onMovieSelected((Movie) list.get(((Integer) view.getTag()).intValue()));
        }
    }

    public static void handleItemClick(RecommendMoviesView recommendMoviesView, List list, View view) {
        recommendMoviesView.onItemClick(list, view);
    }
}
