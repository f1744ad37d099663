/*
 * Shows one row of a filter list, a name plus an optional count, and acts as a Checkable so that a
 * list's checked row is drawn through the name view's selected state. The constructor inflates the
 * row through initViews. After that, bind fills the row from a MovieSubItem, and setChecked and
 * isChecked write and read the selection.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.cinema.MovieSubItem;

public final class FilterListItemView extends LinearLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView countView;
    public TextView nameView;

    public FilterListItemView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the redirect is taken, initViews is skipped and nameView and countView stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14536259)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14536259);
        } else {
            initViews();
        }
    }

    /**
     * A null item hides the row. The count shows only when z is true and the name differs from the
     * localized "all" label; example: an item named "X" with count 12 and z true shows "12".
     */
    public final void bind(MovieSubItem movieSubItem, boolean z) {
        Object[] objArr = {movieSubItem, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11643468)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11643468);
        } else if (movieSubItem == null) {
            setVisibility(View.GONE);
        } else {
            nameView.setText(movieSubItem.name);
            if (TextUtils.equals(movieSubItem.name, CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_filter_all)) || !z) {
                countView.setVisibility(View.GONE);
            } else {
                countView.setText(String.valueOf(movieSubItem.count));
                countView.setVisibility(View.VISIBLE);
            }
            setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6463506)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6463506);
            return;
        }
        // Inflates into this row, so the lookups below search only the row's own children.
        inflate(getContext(), R.layout.movie_cinema_filter_list_item, this);
        this.nameView = (TextView) super.findViewById(R.id.name);
        this.countView = (TextView) super.findViewById(R.id.count);
    }

    /**
     * Checked state lives entirely in nameView's selected flag; there is no separate field.
     */
    @Override
    public final void setChecked(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9506471)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9506471);
        } else {
            this.nameView.setSelected(z);
        }
    }

    @Override // android.widget.Checkable
    public final boolean isChecked() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6009026)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6009026)).booleanValue();
        }
        return this.nameView.isSelected();
    }

    /**
     * Does nothing, so the checked state changes only through setChecked.
     */
    @Override // android.widget.Checkable
    public final void toggle() {
    }
}
