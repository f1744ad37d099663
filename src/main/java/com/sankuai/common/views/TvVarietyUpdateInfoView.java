/*
 * Shows a collapsible list of episode update rows. setData rebuilds one TvVarietyUpdataItemView
 * per item, followed by a divider, and shows only the first row. It attaches the click listener
 * only when there are two or more rows. Each tap then runs onClick, which switches between showing
 * every row with unlimited text and showing just the first row on one line. expanded and itemViews
 * are the state onClick shares with setData.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.rest.model.EpisodeUpdateItem;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public class TvVarietyUpdateInfoView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True while all rows are shown; setData resets it to false.
     */
    public boolean expanded;
    /**
     * Rows in list order; index 0 is the row shown when collapsed.
     */
    public List<TvVarietyUpdataItemView> itemViews;
    public rx.subscriptions.CompositeSubscription subscriptions;

    public TvVarietyUpdateInfoView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5bc2a932390e459ce9ffc98d986c18d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5bc2a932390e459ce9ffc98d986c18d");
        }
    }

    public TvVarietyUpdateInfoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1b2fb21437c5e160beb8be0da056c17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1b2fb21437c5e160beb8be0da056c17");
        }
    }

    public TvVarietyUpdateInfoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05e6f4dd5b31999b91e133c806df8bb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05e6f4dd5b31999b91e133c806df8bb1");
            return;
        }
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.itemViews = new ArrayList<>();
    }

    /**
     * A null or empty list only hides the view and leaves the old rows in place; otherwise all
     * children are removed and rebuilt.
     */
    public void setData(List<EpisodeUpdateItem> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab07a050664768ee40aefe0044c79907", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab07a050664768ee40aefe0044c79907");
        } else if (CollectionUtils2.isEmpty(list)) {
            setVisibility(View.GONE);
        } else {
            removeAllViews();
            this.itemViews.clear();
            this.expanded = false;
            for (int i = 0; i < list.size(); i++) {
                TvVarietyUpdataItemView tvVarietyUpdataItemView = new TvVarietyUpdataItemView(getContext());
                tvVarietyUpdataItemView.setData(list.get(i));
                // Visibility is set after setData, so the first row is shown and every other row
                // hidden, whatever setData chose.
                tvVarietyUpdataItemView.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                // The last-row test comes first, so a single row gets the up arrow, which is
                // hidden further down. Rows between the first and the last get no arrow image
                // here.
                if (i == list.size() - 1) {
                    tvVarietyUpdataItemView.getArrowView().setImageResource(R.drawable.movie_detail_arrow_up);
                } else if (i == 0) {
                    tvVarietyUpdataItemView.getArrowView().setImageResource(R.drawable.movie_detail_arrow_down);
                }
                this.itemViews.add(tvVarietyUpdataItemView);
                addView(tvVarietyUpdataItemView);
            }
            // The divider is inflated without attaching and then added after the last row.
            addView(LayoutInflater.from(getContext()).inflate(R.layout.line_divider_ffffff, this, false));
            // With one row there is nothing to expand, so its arrow is hidden but keeps its space,
            // and no click listener is set.
            if (this.itemViews.size() == 1) {
                this.itemViews.get(0).getArrowView().setVisibility(View.INVISIBLE);
                setOnClickListener(null);
            } else {
                setOnClickListener(this);
            }
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f58fbca4d5f8ba0165f0c95c905ebfa1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f58fbca4d5f8ba0165f0c95c905ebfa1");
            return;
        }
        // Collapsing returns the first row to one line with its arrow shown, and hides rows 1
        // onward along with their arrows. Expanding hides the first row's arrow and shows every
        // row in full, with an arrow only on the last row. Example with three rows: collapsed
        // shows row 0 with the down arrow; expanded shows rows 0 to 2 with the up arrow on row 2.
        if (this.expanded) {
            this.itemViews.get(0).setExpand(false);
            this.itemViews.get(0).getArrowView().setVisibility(View.VISIBLE);
            for (int size = this.itemViews.size() - 1; size > 0; size--) {
                this.itemViews.get(size).setVisibility(View.GONE);
                this.itemViews.get(size).getArrowView().setVisibility(View.INVISIBLE);
            }
        } else {
            this.itemViews.get(0).setExpand(true);
            this.itemViews.get(0).getArrowView().setVisibility(View.INVISIBLE);
            for (int i = 1; i < this.itemViews.size(); i++) {
                this.itemViews.get(i).setExpand(true);
                this.itemViews.get(i).setVisibility(View.VISIBLE);
                if (i == this.itemViews.size() - 1) {
                    this.itemViews.get(i).getArrowView().setVisibility(View.VISIBLE);
                }
            }
        }
        // The flag flips after the branch, so the branch acts on the state from before the tap.
        this.expanded = !this.expanded;
    }
}
