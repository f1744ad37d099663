/*
 * A hidden RelativeLayout that inflates a title row (title and action text) above a
 * HeaderFooterRcview and exposes these child views through public fields. Each constructor first
 * asks PatchProxy whether a redirect is registered for it and, if so, hands the call to
 * PatchProxy.accessDispatch. All three constructors end up in the three-argument one, which does
 * the inflating. The setData overloads take the bound value, but the Long overload has an empty
 * body, so nothing in this file makes the view visible.
 */
package com.sankuai.movie.movie.moviedetail.pgcblock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieDetailPGCVideoView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public View titleLayout;
    public TextView titleView;
    public TextView actionView;
    public HeaderFooterRcview recyclerView;

    public MovieDetailPGCVideoView(Context context) {
        this(context, null);
        Object[] args = {context};
        // By this point the delegated three-argument constructor has already run, so the layout is
        // inflated even when this call is dispatched.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0252dbda964b526b2b0bdc6c58521b03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0252dbda964b526b2b0bdc6c58521b03");
        }
    }

    public MovieDetailPGCVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bd733b5647b6a23cf1101896c00d6450", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bd733b5647b6a23cf1101896c00d6450");
        }
    }

    public MovieDetailPGCVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        // A dispatched call returns here, before inflation, so the child fields stay null and the
        // view is not set to GONE.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8d280b4c504d12cefe19d1965c175549", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8d280b4c504d12cefe19d1965c175549");
            return;
        }
        // With attachToRoot true the layout's views become children of this view, and the returned
        // view is this view, so the lookups below search its subtree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.movie_detail_pgc_video_layout, this, true);
        this.context = context;
        this.titleLayout = inflate.findViewById(R.id.rl_title);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_title);
        this.actionView = (TextView) inflate.findViewById(R.id.tv_action);
        this.recyclerView = (HeaderFooterRcview) inflate.findViewById(R.id.recyclerview);
        // The view starts out GONE, whatever visibility the layout or XML attributes asked for.
        setVisibility(View.GONE);
    }

    public void setData(Object data) {
        // A null argument passes through as a null Long; any other non-Long object throws
        // ClassCastException.
        setData((Long) data);
    }

    public void setData(Long data) {
    }
}
