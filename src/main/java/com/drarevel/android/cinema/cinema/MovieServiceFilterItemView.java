/*
 * Shows one service filter option as a tag. setData puts the item's name in the tag and keeps the
 * item, so getData can return it later. The layout is inflated once in the constructor, so tagView
 * exists before setData is called.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieServiceFilterItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tagView;
    public MovieSubItem data;

    public MovieServiceFilterItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "885427021cac03a141129de227c8f33d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "885427021cac03a141129de227c8f33d");
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34a8f0dd4aa9530d312ecf1dd0e15069", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34a8f0dd4aa9530d312ecf1dd0e15069");
            return;
        }
        inflate(getContext(), R.layout.movie_cinema_filter_service_item, this);
        tagView = (TextView) super.findViewById(R.id.tag_content);
    }

    public void setData(MovieSubItem movieSubItem) {
        if (PatchProxy.isSupport(new Object[]{movieSubItem}, this, changeQuickRedirect, false, "06011e1086e8f8e41df34f28a34820d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSubItem}, this, changeQuickRedirect, false, "06011e1086e8f8e41df34f28a34820d5");
            return;
        }
        // A null item hides the view and leaves the earlier data and text in place, so getData
        // then returns the previous item, or null if none was ever set.
        if (movieSubItem == null) {
            setVisibility(View.GONE);
            return;
        }
        data = movieSubItem;
        tagView.setText(movieSubItem.name);
    }

    public MovieSubItem getData() {
        return data;
    }
}
