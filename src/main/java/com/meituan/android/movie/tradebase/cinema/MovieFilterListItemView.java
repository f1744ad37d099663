/*
 * Renders one row of a filter list as a name plus an optional count, and exposes a checked state
 * through Checkable. The constructor inflates the row layout and caches the two text views.
 * bindItem then fills those views from a MovieSubItem. setChecked and isChecked both go through
 * the name view's selected flag, so the selection styling and the checked state are one value.
 * Every method first asks PatchProxy whether a redirect is registered for it; if so, it hands the
 * call to accessDispatch instead of running its own body.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFilterListItemView extends LinearLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView nameView;
    public TextView countView;

    public MovieFilterListItemView(final Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the redirect is taken, the early return skips initViews, so nameView and countView
        // are assigned only on the normal path.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "76cbc437db5db78f43dc2b0e8a6e4db0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "76cbc437db5db78f43dc2b0e8a6e4db0");
            return;
        }
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97584b3612d0df2ed68db051f06e1e92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97584b3612d0df2ed68db051f06e1e92");
            return;
        }
        // Inflating with this view as root attaches the layout's children to this LinearLayout, so
        // the two findViewById calls below search only this row.
        inflate(getContext(), R.layout.movie_cinema_filter_list_item, this);
        nameView = (TextView) findViewById(R.id.name);
        countView = (TextView) findViewById(R.id.count);
    }

    public final void bindItem(MovieSubItem movieSubItem, boolean showCount) {
        // The boolean is boxed as a byte, 1 or 0, so it can travel in the Object array passed to
        // PatchProxy.
        Object[] objArr = {movieSubItem, Byte.valueOf(showCount ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "62bf413caabceb9fe7116d6547ba0be8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "62bf413caabceb9fe7116d6547ba0be8");
        } else if (movieSubItem == null) {
            // A null item hides the whole row.
            setVisibility(View.GONE);
        } else {
            nameView.setText(movieSubItem.name);
            // The "all" entry never shows a count
            if (!TextUtils.equals(movieSubItem.name, CopyWriter.getInstance(getContext()).getString(R.string.movie_filter_all)) && showCount) {
                countView.setText(String.valueOf(movieSubItem.count));
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
            // Visibility is set back here because an earlier call with a null item leaves the row
            // GONE.
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setChecked(boolean selected) {
        Object[] objArr = {Byte.valueOf(selected ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffb1543c171004f19a484d5e4ce70cc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffb1543c171004f19a484d5e4ce70cc3");
        } else {
            // The checked state lives only in the name view's selected flag, which isChecked reads
            // back.
            nameView.setSelected(selected);
        }
    }

    @Override
    public boolean isChecked() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f459929415a5175f59d6fe2e8b7898cd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f459929415a5175f59d6fe2e8b7898cd")).booleanValue();
        }
        return nameView.isSelected();
    }

    /**
     * toggle is empty, so the checked state changes only through setChecked.
     */
    @Override
    public void toggle() {
    }
}
