package com.drarevel.android.cinema.cinemadetail.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.activity.MovieTradeBaseActivity;
import com.meituan.android.movie.tradebase.deal.view.MoviePullToZoomScrollViewEx;
import com.drarevel.android.cinema.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MovieZoomScrollViewBaseDetailActivity extends MovieTradeBaseActivity implements MoviePullToZoomScrollViewEx.ScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewGroup rootLayout;
    public MoviePullToZoomScrollViewEx scrollView;
    public MovieLoadingLayoutBase loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
        } else {
            super.onCreate(savedInstanceState);
            setContentView(createRootView());
        }
    }

    private View createRootView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        rootLayout = new FrameLayout(this);
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.addView(createScrollView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingLayout = wrapWithLoadingLayout(rootLayout);
        loadingLayout.setOnErrorLayoutClickListener(errLayout -> bindLoadingLayout(this, errLayout));
        return loadingLayout;
    }

    private View createScrollView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }

        scrollView = (MoviePullToZoomScrollViewEx) LayoutInflater.from(this).inflate(R.layout.movie_pull_to_zoom_scrollview, null);
        scrollView.setZoomView(createZoomView(scrollView));

        View contentView = createContent(scrollView);
        contentView.setBackgroundColor(getResources().getColor(R.color.movie_background_color));
        scrollView.setScrollContentView(contentView);
        scrollView.setOnScrollListener(this);
        LinearLayout.LayoutParams firstViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getHeaderHeight());
        scrollView.setHeaderLayoutParams(firstViewParams);
        return scrollView;
    }


    private MovieLoadingLayoutBase wrapWithLoadingLayout(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (MovieLoadingLayoutBase) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
        } else {
            MovieLoadingLayoutBase loadingLayout = new MovieLoadingLayoutBase(view.getContext());
            loadingLayout.addView(view);
            loadingLayout.setId(R.id.movie_loading_layout);
            return loadingLayout;
        }
    }

    public static void bindLoadingLayout(final MovieZoomScrollViewBaseDetailActivity activity, final MovieLoadingLayoutBase loadingLayout) {
        if (PatchProxy.isSupport(new Object[]{activity, loadingLayout}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, loadingLayout}, null, changeQuickRedirect, true, "");
        }
    }


    public abstract View createContent(ViewGroup parent);
    public abstract int getHeaderHeight();
    public abstract View createZoomView(ViewGroup parent);
}
