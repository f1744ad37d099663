/*
 * Shows a trailer header row above a horizontal list of video items on a movie detail page. It
 * fills and styles views held by AbstractTitleAccessHorizontalView (recyclerView, titleView,
 * actionView, arrowView, titleLayout, bottomDivider). The base class's hooks drive it:
 * createAdapter wraps the data in a MovieVideoListAdapter, and onDataBound sends the same data to
 * updateHeader. updateHeader sets the title, uses the paging total to show or hide the action
 * text, the arrow and the whole view, writes the total into the right button, and then restyles
 * the header. createHeaderLayoutParams fixes the list's height at 108dp.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.content.Context;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarevel.rest.model.moviedetail.MovieVideoListVo;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.MovieVideoListAdapter;

public class MovieOnlyDetailVideoView extends AbstractTitleAccessHorizontalView<MovieVideoListVo> {
    public static ChangeQuickRedirect quickRedirect;

    public MovieOnlyDetailVideoView(Context context) {
        super(context);
        // When PatchProxy reports a handler for this signature, the call goes to accessDispatch
        // instead of the normal body; in constructors the super call has already run by then.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "0d3e058d98e235542a1fd3c38939dfcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "0d3e058d98e235542a1fd3c38939dfcc");
        }
    }

    public MovieOnlyDetailVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "9c537af3728f0152a4a421f55410e9ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "9c537af3728f0152a4a421f55410e9ff");
        }
    }

    public MovieOnlyDetailVideoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, i}, this, quickRedirect, false, "1c1fcda3615d13d1ef50752923f7b4d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, i}, this, quickRedirect, false, "1c1fcda3615d13d1ef50752923f7b4d2");
        }
    }

    /**
     * Builds a new adapter around the whole value object on each call, so every bind gets a fresh
     * adapter and no earlier one is updated.
     */
    private RecyclerView.Adapter buildAdapter(MovieVideoListVo movieVideoListVo) {
        if (PatchProxy.isSupport(new Object[]{movieVideoListVo}, this, quickRedirect, false, "0b17dba7d94052ea67e93041a447b08f", 4611686018427387904L)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(new Object[]{movieVideoListVo}, this, quickRedirect, false, "0b17dba7d94052ea67e93041a447b08f");
        }
        return new MovieVideoListAdapter(movieVideoListVo, getContext());
    }

    @Override // com.sankuai.movie.movie.moviedetail.teleplay.components.AbstractTitleAccessHorizontalView
    public final RecyclerView.Adapter createAdapter(MovieVideoListVo movieVideoListVo) {
        return buildAdapter(movieVideoListVo);
    }

    public final RelativeLayout.LayoutParams createHeaderLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "837182d6a8e6dd03cb15eaffe5be9406", 4611686018427387904L)) {
            return (RelativeLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "837182d6a8e6dd03cb15eaffe5be9406");
        }
        // Edits recyclerView's existing params in place and returns them; the cast fails unless
        // recyclerView sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // DimensionUtils converts 108dp to pixels for the current screen density, so the pixel
        // height differs between devices.
        layoutParams.height = DimensionUtils.dpToPx(108.0f);
        return layoutParams;
    }

    @Override // com.sankuai.movie.movie.moviedetail.teleplay.components.AbstractTitleAccessHorizontalView
    public final void onDataBound(MovieVideoListVo movieVideoListVo) {
        updateHeader(movieVideoListVo);
    }

    private void updateHeader(MovieVideoListVo movieVideoListVo) {
        if (PatchProxy.isSupport(new Object[]{movieVideoListVo}, this, quickRedirect, false, "f03de57ddba6b4e8622a8ef814710b37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieVideoListVo}, this, quickRedirect, false, "f03de57ddba6b4e8622a8ef814710b37");
            return;
        }
        // The title is a fixed literal and does not depend on the bound data.
        titleView.setText("预告片");
        // The button and arrow hide only for a total of
        // exactly 0, but any total <= 0 hides the whole view below.
        actionView.setVisibility(movieVideoListVo.getPagingTotal() == 0 ? View.GONE : View.VISIBLE);
        arrowView.setVisibility(movieVideoListVo.getPagingTotal() == 0 ? View.GONE : View.VISIBLE);
        // Worked cases: a total of 0 hides the action, the arrow and the view; a total of -1
        // leaves the action and arrow VISIBLE from the checks above but still hides the view here.
        if (movieVideoListVo.getPagingTotal() <= 0) {
            // A later bind with a positive total enables the header again below.
            titleLayout.setEnabled(false);
            setVisibility(View.GONE);
        } else {
            titleLayout.setEnabled(true);
            setVisibility(View.VISIBLE);
        }
        // Runs for every total, including ones that hide the view; a total of 12 gives the text
        // 全部12个.
        setRightButtonText("全部" + movieVideoListVo.getPagingTotal() + "个");
        // Styling runs again on every bind, after visibility has been decided, so it overrides any
        // styling applied between binds.
        styleViews();
    }

    private void styleViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "682f18a80419433748cd4591988b5ba6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "682f18a80419433748cd4591988b5ba6");
            return;
        }
        // A new params object replaces titleLayout's previous one, so rules or margins set on the
        // old params are not carried over; only 16dp side margins and a 12dp bottom margin remain.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DimensionUtils.dpToPx(16.0f);
        layoutParams.rightMargin = DimensionUtils.dpToPx(16.0f);
        layoutParams.bottomMargin = DimensionUtils.dpToPx(12.0f);
        titleLayout.setLayoutParams(layoutParams);
        titleView.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        titleView.setTextSize(16.0f);
        actionView.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        actionView.setTextSize(12.0f);
        arrowView.setImageResource(R.drawable.arrow_right);
        setDividerVisible(8);
        bottomDivider.setVisibility(View.GONE);
        // This second color call replaces the white set on actionView above, so the action text
        // ends up with the 99ffffff color.
        actionView.setTextColor(getResources().getColor(R.color.hex_99ffffff));
        titleLayout.setBackgroundResource(R.color.transparent);
    }
}
