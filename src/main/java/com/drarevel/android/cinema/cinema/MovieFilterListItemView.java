/*
 * One row of a filter list: it shows an item's name and, optionally, its count, and it holds its
 * checked state as the name view's selected state. bindItem hides the row for a null item and
 * makes it visible otherwise, so a row hidden earlier shows again once it is bound to a real item.
 * Implementing Checkable lets a ListView in choice mode mark the row through setChecked.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFilterListItemView extends LinearLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView nameView;
    public TextView countView;

    public MovieFilterListItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "82783bc959b67e68433afa4f99215db7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "82783bc959b67e68433afa4f99215db7");
            return;
        }
        initViews();
    }

    /**
     * For a non-null item, every path sets the count's visibility explicitly, so no count
     * visibility is left over from an earlier item.
     */
    public final void bindItem(MovieSubItem movieSubItem, boolean showCount) {
        if (PatchProxy.isSupport(new Object[]{movieSubItem, showCount ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "719e581a457cea85430e02850e991ec3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSubItem, showCount ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "719e581a457cea85430e02850e991ec3");
            return;
        }
        if (movieSubItem == null) {
            setVisibility(View.GONE);
            return;
        }
        nameView.setText(movieSubItem.name);
        // The "All" entry never shows a count
        if (!TextUtils.equals(movieSubItem.name, CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_all)) && showCount) {
            // The count is shown as its decimal string; for example, 12 is displayed as "12".
            countView.setText(String.valueOf(movieSubItem.count));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eea3228f38d58ae0273a534280a746ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eea3228f38d58ae0273a534280a746ee");
            return;
        }
        // Inflates into this row itself, so the name and count lookups below search this row's own
        // children.
        inflate(getContext(), R.layout.movie_cinema_filter_list_item, this);
        nameView = (TextView) super.findViewById(R.id.name);
        countView = (TextView) super.findViewById(R.id.count);
    }

    @Override
    public void setChecked(boolean b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2e3ebe66df618a93f7632b4ecc5abd57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2e3ebe66df618a93f7632b4ecc5abd57");
            return;
        }
        // Checked state is stored as the name view's selected state, so any selected-state styling
        // on the name follows the list's checked row; isChecked reads the same flag back.
        nameView.setSelected(b);
    }

    @Override
    public boolean isChecked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0862a573bbdcdc80e100ce8a466206ce", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0862a573bbdcdc80e100ce8a466206ce");
        }
        return nameView.isSelected();
    }

    /**
     * The checked state changes only through setChecked, not here.
     */
    @Override
    public void toggle() {

    }
}
