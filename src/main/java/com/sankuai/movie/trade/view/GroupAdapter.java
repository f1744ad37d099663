/*
 * List adapter for the group column. Each row shows a group's name and count, with the count
 * blanked for the "all" entry, and the row is marked when its id matches selectedItem. getView
 * reuses recycled rows through a GroupViewHolder kept as the view tag. indexOfItem maps an item to
 * its row by id, for FilterListView's initial check and scroll.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.sankuai.movie.base.BaseListAdapter;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.cinema.MovieSubItem;

public final class GroupAdapter extends BaseListAdapter<MovieSubItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows compare ids against this item; while it is null, no row is marked selected.
     */
    public MovieSubItem selectedItem;

    static final class GroupViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String allLabel;
        public TextView countView;
        public TextView nameView;
        public View rootView;
        public View selectableView;

        public GroupViewHolder(Context context) {
            Object[] objArr = new Object[]{context};
            ChangeQuickRedirect changeQuickRedirect = GroupViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9391836)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9391836);
                return;
            }
            // The row is inflated without a parent; getView returns it as the row view.
            this.rootView = View.inflate(context, R.layout.movie_cinema_filter_group_item, null);
            this.nameView = (TextView) this.rootView.findViewById(R.id.name);
            this.countView = (TextView) this.rootView.findViewById(R.id.count);
            this.selectableView = this.rootView.findViewById(R.id.item);
            CopyWriterHelper instance = CopyWriterHelper.getInstance(context);
            // The localized "all" label is resolved once per holder, and bind compares each item's
            // name against it.
            this.allLabel = instance.getLocalizedString(R.string.movie_filter_all);
        }

        public final void bind(MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
            boolean z = false;
            Object[] objArr = new Object[]{movieSubItem, movieSubItem2};
            ChangeQuickRedirect changeQuickRedirect = GroupViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2519689)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2519689);
                return;
            }
            // A null item hides the row, so a recycled view does not show the previous text.
            if (movieSubItem == null) {
                this.rootView.setVisibility(View.GONE);
                return;
            }
            TradeViewUtils.setTextOrGone(this.nameView, movieSubItem.name);
            // Example: a row named like allLabel gets "" as its count, while a row with count 12
            // gets "12".
            TradeViewUtils.setTextOrGone(this.countView, TextUtils.equals(movieSubItem.name, this.allLabel) ? "" : String.valueOf(movieSubItem.count));
            // Selection is matched by id, not by reference; a non-match calls setSelected(false),
            // which also clears the state left on a recycled row.
            if (movieSubItem2 != null && movieSubItem2.id == movieSubItem.id) {
                z = true;
            }
            this.selectableView.setSelected(z);
            // The row is made visible again in case a recycled view had been hidden by a null
            // item.
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    public GroupAdapter(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = GroupAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1042882)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1042882);
        }
    }

    public final int indexOfItem(MovieSubItem movieSubItem) {
        Object[] objArr = new Object[]{movieSubItem};
        ChangeQuickRedirect changeQuickRedirect = GroupAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10726625)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10726625)).intValue();
        }
        if (movieSubItem == null) {
            // For a null argument: 0 if there is at least one row, else -1 (data null or empty).
            boolean z = (data == null || data.size() <= 0) ? false : true;
            return z ? 0 : -1;
        } else {
            // Linear scan by id that returns the first match, so with duplicate ids the earliest
            // row wins; -1 means not found.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).id == movieSubItem.id) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        Object[] objArr = new Object[]{Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = GroupAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16726191)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16726191);
        }
        // Without a recycled view, a new holder is created and stored as the tag; otherwise the
        // holder is read back from the tag.
        if (view == null) {
            GroupViewHolder groupViewHolder2 = new GroupViewHolder(viewGroup.getContext());
            view = groupViewHolder2.rootView;
            view.setTag(groupViewHolder2);
            groupViewHolder = groupViewHolder2;
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        // data is the adapter's backing list; each row is rebound against the current
        // selectedItem.
        groupViewHolder.bind(data.get(i), this.selectedItem);
        return view;
    }
}
