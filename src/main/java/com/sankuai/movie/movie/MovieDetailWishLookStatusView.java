package com.sankuai.movie.movie;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.MovieMainWishOrUserIconModel;
import com.drarevel.android.common.model.MovieMainWishStatusIconModel;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;

public class MovieDetailWishLookStatusView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PageMonitorMetricsRunnable adapter;
    public AnimatorSet animatorSet;
    public OnWishLookListener listener;
    public long movieId;
    public SharedPreferences prefs;
    public HeaderFooterRcview recyclerView;
    public MovieMainWishStatusIconModel statusModel;
    public TextView titleView;

    public interface OnWishLookListener {
        void onClose();

        void onItemClick(MovieMainWishOrUserIconModel movieMainWishOrUserIconModel);
    }

    public MovieDetailWishLookStatusView(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8194234)) {
            PatchProxy.accessDispatch(args, this, redirect, 8194234);
        }
    }

    public MovieDetailWishLookStatusView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13948285)) {
            PatchProxy.accessDispatch(args, this, redirect, 13948285);
        }
    }

    public MovieDetailWishLookStatusView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7773068)) {
            PatchProxy.accessDispatch(args, this, redirect, 7773068);
            return;
        }
        this.prefs = PrefsHelper.getPreferences("movie_wish_look");
        initViews();
    }

    private void initViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15270247)) {
            PatchProxy.accessDispatch(args, this, redirect, 15270247);
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.movie_detail_wish_look_status_view, this);
        this.recyclerView = (HeaderFooterRcview) findViewById(R.id.rv_wish_look);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new PageMonitorMetricsRunnable(getContext());
        this.recyclerView.setAdapter(this.adapter);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.movie_detail_wish_look_status_header_view, this.recyclerView, false);
        this.titleView = (TextView) headerView.findViewById(R.id.tv_wish_look_title);
        this.recyclerView.addHeader(headerView);
        this.adapter.setClickListener(new PageMonitorMetricsRunnable.WishLookClickListener() {
            @Override
            public final void onWishLookClick(MovieMainWishOrUserIconModel movieMainWishOrUserIconModel) {
                if (movieMainWishOrUserIconModel != null) {
                    Analyse.sendEvent("", new Object[0]);
                    if (MovieDetailWishLookStatusView.this.listener != null) {
                        MovieDetailWishLookStatusView.this.listener.onItemClick(movieMainWishOrUserIconModel);
                    }
                }
            }
        });
        findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analyse.sendEvent("", new Object[0]);
                MovieDetailWishLookStatusView.this.setVisibility(View.GONE);
                // Remember that the user closed the bar for this movie
                MovieDetailWishLookStatusView.this.prefs.edit().putBoolean("movie_wish_look_status" + MovieDetailWishLookStatusView.this.movieId, true).apply();
                if (MovieDetailWishLookStatusView.this.listener != null) {
                    MovieDetailWishLookStatusView.this.listener.onClose();
                }
            }
        });
        setVisibility(View.GONE);
    }

    public final void bind(MovieMainWishStatusIconModel movieMainWishStatusIconModel, String url, long movieId) {
        Object[] args = {movieMainWishStatusIconModel, url, Long.valueOf(movieId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8374875)) {
            PatchProxy.accessDispatch(args, this, redirect, 8374875);
            return;
        }
        this.statusModel = movieMainWishStatusIconModel;
        this.movieId = movieId;
        if (!CollectionUtils2.isEmpty(movieMainWishStatusIconModel.wishIcon)) {
            if (TextUtils.isEmpty(movieMainWishStatusIconModel.barTitle)) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(movieMainWishStatusIconModel.barTitle);
            }
            this.adapter.setData(movieMainWishStatusIconModel.wishIcon);
        }
    }

    private void show() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7937069)) {
            PatchProxy.accessDispatch(args, this, redirect, 7937069);
            return;
        }
        this.prefs.edit().putBoolean("movie_wish_look_status" + this.movieId, false).apply();
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", Long.valueOf(this.movieId));
        Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("").setLabel("").setExtras(params));
        setVisibility(View.VISIBLE);
    }

    private void playEnterAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2838665)) {
            PatchProxy.accessDispatch(args, this, redirect, 2838665);
            return;
        }
        cancelAnimation();
        // Slide the list in from the right, overshoot, then settle back
        this.recyclerView.setTranslationX(300.0f);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(this.recyclerView, "translationX", -200.0f).setDuration(300L);
        ObjectAnimator settle = ObjectAnimator.ofFloat(this.recyclerView, "translationX", 0.0f);
        settle.setInterpolator(new OvershootInterpolator());
        settle.setDuration(200L);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playSequentially(slideIn, settle);
        this.animatorSet.start();
    }

    public final void setState(boolean visible, boolean animate) {
        Object[] args = {Byte.valueOf(visible ? (byte) 1 : 0), Byte.valueOf(animate ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6474324)) {
            PatchProxy.accessDispatch(args, this, redirect, 6474324);
        } else if (visible) {
            MovieMainWishStatusIconModel movieMainWishStatusIconModel = this.statusModel;
            if (movieMainWishStatusIconModel != null && !CollectionUtils2.isEmpty(movieMainWishStatusIconModel.wishIcon)) {
                show();
                if (animate) {
                    playEnterAnimation();
                } else {
                    cancelAnimation();
                }
            }
        } else {
            hide();
            cancelAnimation();
        }
    }

    public final void cancelAnimation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5647776)) {
            PatchProxy.accessDispatch(args, this, redirect, 5647776);
            return;
        }
        AnimatorSet currentSet = this.animatorSet;
        if (currentSet != null && currentSet.isStarted()) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
    }

    private void hide() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16343082)) {
            PatchProxy.accessDispatch(args, this, redirect, 16343082);
            return;
        }
        setVisibility(View.GONE);
    }

    public void setListener(OnWishLookListener onWishLookListener) {
        this.listener = onWishLookListener;
    }
}
