/*
 * Floating bullet-comment panel for a movie detail page. It inflates a layout that holds a
 * live-comment block, a close button and a go button, and it shows or hides itself for each movie.
 * bindMovie decides visibility from a date stored per movie in CIPStorageCenter, tints the go
 * button, keeps the jump link and passes the comments to the block. hideBarrage writes today's
 * date under the same key, so later binds on that same day keep the panel hidden. startScroll,
 * stopScroll and setDanmuBias act only while the panel is not GONE, so they do nothing after a
 * hide. Each constructor ends in initView, which fills the view fields that the other methods rely
 * on.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.MovieLiveCommentListModel;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.MovieDetailLiveCommentBlock;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮窗弹幕
 */
public class BarrageView extends ConstraintLayout {
    /**
     * Robust patch hook read by every PatchProxy.isSupport check below; when a patch is registered
     * for a method's id, the call is dispatched to the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Set by bindMovie and used both as the storage key and as the statistics value; it stays 0
     * until bindMovie receives a non-null movie.
     */
    public long movieId;
    /**
     * Link opened by the go button; bindMovie sets it only when the comment list is non-empty and
     * the movie carries liveComment data, so it can remain null.
     */
    public String schemaUrl;
    public ConstraintLayout container;
    public MovieDetailLiveCommentBlock danmuBlock;
    public ImageView closeButton;
    public TextView goButton;

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When a patch takes over, initView does not run and the view fields stay null.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 8477946)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 8477946);
        } else {
            initView(context);
        }
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6991476)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6991476);
        } else {
            initView(context);
        }
    }

    public BarrageView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14979230)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14979230);
        } else {
            initView(context);
        }
    }

    private void initView(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2645939)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2645939);
            return;
        }
        this.context = context;
        inflate(context, R.layout.barrage_scroll_view_layout, this);
        setClipChildren(true);
        container = (ConstraintLayout) findViewById(R.id.cl);
        danmuBlock = (MovieDetailLiveCommentBlock) findViewById(R.id.danmu_layout);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        // The listener captures the constructor's context, which hideBarrage uses to reach
        // application-level storage.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBarrage(context, v);
            }
        });
        goButton = (TextView) findViewById(R.id.go_btn);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoClick(v);
            }
        });
    }

    void onGoClick(View v) {
        if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 8736351)){
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 8736351);
            return;
        }
        // Without a link, the click is still logged but nothing opens.
        if(!TextUtils.isEmpty(schemaUrl)){
            MovieIntents.openUri(getContext(), schemaUrl);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", movieId);
        MovieStatistics.logClick(getContext(),"b_movie_b1cs7niy_mc",map,"c_g42lbw3k");
    }

    void hideBarrage(Context context, View v) {
        if (PatchProxy.isSupport(new Object[]{context, v}, this, changeQuickRedirect, 6670785)) {
            PatchProxy.accessDispatch(new Object[]{context, v}, this, changeQuickRedirect, 6670785);
            return;
        }
        // Uses the same storage channel and key scheme that bindMovie reads, e.g. key "123" for
        // movie 123, with today's date as formatted by TimeFormatUtils as the value.
        CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(context.getApplicationContext(), "drarevel_movie_detail_cip_storage_channel", 1);
        String date = TimeFormatUtils.formatDate(System.currentTimeMillis());
        cipStorageCenter.setString(String.valueOf(movieId), date);
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", movieId);
        MovieStatistics.logClick(getContext(),"b_movie_tma0v0tc_mc",map,"c_g42lbw3k");
        // GONE also makes setDanmuBias, startScroll and stopScroll return early from now on.
        this.setVisibility(View.GONE);
    }

    public final void setDanmuBias(float bias) {
        if (PatchProxy.isSupport(new Object[]{bias}, this, changeQuickRedirect, 5549214)) {
            PatchProxy.accessDispatch(new Object[]{bias}, this, changeQuickRedirect, 5549214);
            return;
        }
        if (this.getVisibility() == View.GONE) {
            return;
        }
        // Copies the container's current constraints, changes only the comment block's vertical
        // bias (0 puts it at the top of its constrained range, 1 at the bottom, 0.5 in the middle)
        // and writes the constraints back.
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        set.setVerticalBias(R.id.danmu_layout, bias);
        set.applyTo(container);
    }

    public final void bindMovie(MovieFake movie, MovieLiveCommentListModel liveCommentListModel) {
        if (PatchProxy.isSupport(new Object[]{movie, liveCommentListModel}, this, changeQuickRedirect, 828741)) {
            PatchProxy.accessDispatch(new Object[]{movie, liveCommentListModel}, this, changeQuickRedirect, 828741);
            return;
        }
        if (movie == null) {
            this.setVisibility(View.GONE);
            return;
        }
        // movieId must be set before the storage lookup, and before any later close, so that both
        // use the same key.
        movieId = movie.getId();
        CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(context.getApplicationContext(), "drarevel_movie_detail_cip_storage_channel", 1);
        // An empty default means the panel was never closed; it is hidden only when the stored
        // string equals today's formatted date, so a close on an earlier day no longer counts.
        String date = cipStorageCenter.getString(String.valueOf(movieId), "");
        if (TimeFormatUtils.formatDate(System.currentTimeMillis()).equals(date)) {
            this.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(movie.backgroundColor)) {
            // The cast requires the go button's background to be a GradientDrawable shape.
            GradientDrawable drawable = (GradientDrawable) goButton.getBackground();
            String backgroundColor = movie.backgroundColor;
            // Drops the first character, expected to be '#', and prefixes "#e5" as an alpha byte
            // (229 of 255, about 90% opaque): "#FF6600" becomes "#e5FF6600".
            String alphaColor = "#e5" + backgroundColor.substring(1);
            try {
                int background = Color.parseColor(alphaColor);
                drawable.setColor(background);
            }catch (Exception e){
            }
            // The guide text is set only inside this branch; without a background color the button
            // keeps its layout text.
            TradeViewUtils.setTextOrGone(goButton, movie.getGuideText());
        }
        // With no comments, the block is not filled and no view event is logged, but the panel
        // stays visible.
        if (liveCommentListModel != null && !ListUtils.isListEmpty(liveCommentListModel.liveComments)) {
            if(movie.movieExtraVO != null && movie.movieExtraVO.liveComment != null){
                schemaUrl = movie.movieExtraVO.liveComment.schemaUrl;
            }
            danmuBlock.showLiveComments(movie, liveCommentListModel);
            Map<String, Object> map = new HashMap<>();
            map.put("movie_id", movieId);
            MovieStatistics.logView(getContext(),"b_movie_p70xn0se_mv",map,"c_g42lbw3k");
        }
    }

    public final void startScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6582914)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6582914);
            return;
        }
        if (this.getVisibility() == View.GONE) {
            return;
        }
        // Null check guards the case where initView was skipped and the block field was never
        // assigned.
        if (danmuBlock != null) {
            danmuBlock.startDanmaku();
        }
    }

    public final void stopScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8758687)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8758687);
            return;
        }
        if (this.getVisibility() == View.GONE) {
            return;
        }
        if (danmuBlock != null) {
            danmuBlock.stopDanmaku();
        }
    }
}
