/*
 * Shows one service filter tag as a text label and keeps the MovieSubItem it was bound to, so
 * callers can read back through getData which item the tag stands for. The constructor inflates
 * the tag layout into this view and caches its text view, and setData fills it.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieServiceFilterItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tagView;
    public MovieSubItem data;

    public MovieServiceFilterItemView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "088e1795bf2d68e8c30b1b8f37b81d5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "088e1795bf2d68e8c30b1b8f37b81d5b");
            return;
        }
        initView();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bd64606a96bab35db30f7684b3d91c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bd64606a96bab35db30f7684b3d91c1");
            return;
        }
        // Inflating with this view as root adds the tag layout under this LinearLayout, so
        // tag_content is found among its children.
        View.inflate(getContext(), R.layout.movie_cinema_filter_service_item, this);
        this.tagView = (TextView) findViewById(R.id.tag_content);
    }

    public void setData(MovieSubItem bean) {
        Object[] objArr = {bean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "38e80832765b3a6294774eb5b406d576", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "38e80832765b3a6294774eb5b406d576");
        } else if (bean == null) {
            setVisibility(View.GONE);
        } else {
            this.data = bean;
            // The label shows only the item's name; the rest of the bean is kept in data but not
            // displayed.
            this.tagView.setText(this.data.name);
        }
    }

    public MovieSubItem getData() {
        return this.data;
    }
}
