/*
 * Shows a movie's stills as a titled horizontal strip by overriding the parent's adapter and
 * data-binding hooks; both hooks cast their Object argument to MovieStillVo, so any other type
 * throws ClassCastException. The adapter gets the whole MovieStillVo, while binding uses its
 * picture count to choose visibility, report a view event, label the right-hand button and restyle
 * the inherited title row. Each method other than the two hooks first asks PatchProxy whether a
 * replacement is registered through changeQuickRedirect and, if so, dispatches to it instead of
 * running its own body.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.rest.model.moviedetail.MovieStillVo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.MovieOnlyStoreAdapter;

public class MovieOnlyDetailStillView extends AbstractTitleAccessHorizontalView {
    /**
     * A static field, so one redirect value is shared by every instance of this view in every
     * PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RecyclerView.Adapter createAdapter(Object data) {
        return createStillHolder((MovieStillVo) data);
    }

    @Override
    public final void onDataBound(Object data) {
        bindStill((MovieStillVo) data);
    }

    public MovieOnlyDetailStillView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The check has to follow super(), so a dispatched replacement runs on an object the
        // superclass has already constructed.
        if (PatchProxy.isSupport(args, this, redirect, false, "54294a088f58628045027d1b44782843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "54294a088f58628045027d1b44782843");
        }
    }

    public MovieOnlyDetailStillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f6d8873a7155828578b8e279f54f0704", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f6d8873a7155828578b8e279f54f0704");
        }
    }

    public MovieOnlyDetailStillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1f40c3868f96626b84373241d2251b64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1f40c3868f96626b84373241d2251b64");
        }
    }

    private RecyclerView.Adapter createStillHolder(MovieStillVo data) {
        Object[] args = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5aa6c679d3dc6c9315d428f80f8a61ee", 4611686018427387904L)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(args, this, redirect, false, "5aa6c679d3dc6c9315d428f80f8a61ee");
        }
        // The adapter is built from the same MovieStillVo whose picNum later drives the button
        // label.
        return new MovieOnlyStoreAdapter(data);
    }

    private void bindStill(MovieStillVo stillVo) {
        Object[] args = {stillVo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b084c2442959486e5411ee0c898ad292", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b084c2442959486e5411ee0c898ad292");
            return;
        }
        int stillCount = stillVo.picNum;
        // A count of zero or below, negative included, hides the whole view and also skips the
        // event report and the restyling.
        if (stillCount <= 0) {
            setVisibility(View.GONE);
            return;
        }
        // The view is made visible again on every bind because an earlier bind with no pictures
        // may have hidden it.
        setVisibility(View.VISIBLE);
        // One view event is sent per bind that has pictures, keyed by the movie id, so binding the
        // same view twice reports twice.
        AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("b_movie_axv2ql5r_mv").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(stillVo.id))));
        // The label carries the total, e.g. picNum 36 gives "全部36张".
        setRightButtonText("全部" + stillCount + "张");
        applyStyle();
    }

    private void applyStyle() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f569a80ca6fff5a3e9bb5ad903a186c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f569a80ca6fff5a3e9bb5ad903a186c8");
            return;
        }
        // Replacing the params drops whatever margins the inflated title row had: it becomes full
        // width with 16dp side margins and 12dp below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DimensionUtils.dpToPx(16.0f);
        params.rightMargin = DimensionUtils.dpToPx(16.0f);
        params.bottomMargin = DimensionUtils.dpToPx(12.0f);
        this.titleLayout.setLayoutParams(params);
        this.titleView.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        this.titleView.setTextSize(17.0f);
        this.actionView.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        this.actionView.setTextSize(12.0f);
        this.arrowView.setImageResource(R.drawable.arrow_right);
        // 8 is the value of View.GONE.
        setDividerVisible(8);
        this.bottomDivider.setVisibility(View.GONE);
        // This runs after the earlier actionView colour call, so hex_99ffffff is the colour the
        // action text ends up with.
        this.actionView.setTextColor(getResources().getColor(R.color.hex_99ffffff));
        this.titleLayout.setBackgroundResource(R.color.transparent);
    }

    public void setTitle(String title) {
        Object[] args = {title};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8bf88d6c769dd8a1caf25eb5acd0fed7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8bf88d6c769dd8a1caf25eb5acd0fed7");
        } else {
            // Only the text changes here; the styling comes from applyStyle during binding.
            this.titleView.setText(title);
        }
    }
}
