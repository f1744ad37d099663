/*
 * Displays one filter option as a single text tag whose selected state marks whether it is chosen.
 * The view is built once with the inflated tag marked selected; each bind call then replaces the
 * text and the selected flag and remembers the bound option for getData.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterSubItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieCinemaSelectInfo.SubItemVO data;
    public TextView tagView;

    public FilterSubItemView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4950438)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4950438);
        } else {
            initView();
        }
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6825048)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6825048);
            return;
        }
        // Inflates into this view, so the tag TextView is a child that can be found by id right
        // after.
        View.inflate(getContext(), R.layout.movie_cinema_filter_block_item, this);
        this.tagView = (TextView) super.findViewById(R.id.tag_content);
        // Starts selected until the first bind sets the real state.
        this.tagView.setSelected(true);
    }

    /**
     * A null option hides the view and keeps the previously bound data, text and state; otherwise
     * the option's name is shown and z decides the selected state.
     */
    public final void bind(MovieCinemaSelectInfo.SubItemVO subItemVO, boolean z) {
        Object[] objArr = {subItemVO, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16520672)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16520672);
        } else if (subItemVO == null) {
            setVisibility(View.GONE);
        } else {
            this.data = subItemVO;
            this.tagView.setText(subItemVO.name);
            this.tagView.setSelected(z);
        }
    }

    /**
     * Returns the last non-null option bound, or null before any such bind.
     */
    public final MovieCinemaSelectInfo.SubItemVO getData() {
        return this.data;
    }
}
