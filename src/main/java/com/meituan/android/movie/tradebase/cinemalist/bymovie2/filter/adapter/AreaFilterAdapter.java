/*
 * Adapter for a list of area sub-items that inflates a two-text row (name and count) and styles
 * each row by where it sits relative to the selected one. FilterBaseAdapter supplies the item
 * list, the selected position and click handling. This class supplies null-tolerant name, id and
 * count readers and a holder whose bind picks colours and rounded backgrounds. Because a row's
 * background depends on its distance from the selection, changing the selection redraws the whole
 * list rather than two rows. Methods first offer their call to PatchProxy, and a reported redirect
 * takes the place of the body.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AreaFilterAdapter extends FilterBaseAdapter<MovieCinemaFilterAreaInfo.SubItemVO, AreaFilterAdapter.AreaViewHolder> {
    /**
     * Redirect target passed to PatchProxy by this class's methods; when isSupport reports a
     * redirect, the dispatched call is used and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AreaFilterAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13083)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13083);
        }
    }

    /**
     * Inflates the double-text row without attaching it, since RecyclerView attaches row views
     * itself; viewType is ignored because every row uses the same layout.
     */
    private AreaViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 15388369)) {
            return (AreaViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 15388369);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_cinema_filter_double_item, parent, false);
        return new AreaViewHolder(view);
    }

    /**
     * Reads the item at position from the shared list and hands the holder its name, count,
     * position and the list size, which the holder needs to recognise the last row.
     */
    private void bindAreaItem(AreaViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 10600613)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 10600613);
            return;
        }
        MovieCinemaFilterAreaInfo.SubItemVO item = items.get(position);
        holder.bind(getName(item), getCountValue(item), position, items.size());
    }

    @Override
    public final String getItemName(MovieCinemaFilterAreaInfo.SubItemVO item) {
        return getName(item);
    }

    @Override
    public final String getItemId(MovieCinemaFilterAreaInfo.SubItemVO item) {
        return formatId(item);
    }

    @Override
    public final int getCount(MovieCinemaFilterAreaInfo.SubItemVO item) {
        return getCountValue(item);
    }

    /**
     * Unlike the base version, which refreshes only the old and new rows, this redraws every row,
     * because the rows beside the selection and at the list edges change their backgrounds when
     * the selection moves.
     */
    @Override
    public final void setSelectedPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 9799944)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 9799944);
        } else {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Turns the id into a string with String.valueOf; indexOfItem compares these strings, so two
     * SubItemVO objects with the same id count as the same item. A null item gives an empty
     * string.
     */
    private String formatId(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
        if (PatchProxy.isSupport(new Object[]{subItemVO}, this, changeQuickRedirect, 9127635)) {
            return (String) PatchProxy.accessDispatch(new Object[]{subItemVO}, this, changeQuickRedirect, 9127635);
        } else if (subItemVO == null) {
            return "";
        } else {
            return String.valueOf(subItemVO.id);
        }
    }

    /**
     * A null item maps to the empty string; a null or empty name is turned into "" by the holder's
     * bind as well.
     */
    private String getName(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
        if (PatchProxy.isSupport(new Object[]{subItemVO}, this, changeQuickRedirect, 11349537)) {
            return (String) PatchProxy.accessDispatch(new Object[]{subItemVO}, this, changeQuickRedirect, 11349537);
        } else if (subItemVO == null) {
            return "";
        } else {
            return subItemVO.name;
        }
    }

    /**
     * A null item counts as 0, which the holder still passes on as the text "0".
     */
    private int getCountValue(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
        if (PatchProxy.isSupport(new Object[]{subItemVO}, this, changeQuickRedirect, 5313682)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{subItemVO}, this, changeQuickRedirect, 5313682);
        } else if (subItemVO == null) {
            return 0;
        } else {
            return subItemVO.count;
        }
    }

    /**
     * Returns null when no list is set or selectedPosition is out of range, which includes the
     * initial -1 from the base constructor, so callers must handle the no-selection case.
     */
    public final MovieCinemaFilterAreaInfo.SubItemVO getSelectedItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4991780)) {
            return (MovieCinemaFilterAreaInfo.SubItemVO) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4991780);
        } else if (items == null || selectedPosition >= items.size() || selectedPosition < 0) {
            return null;
        } else {
            return items.get(selectedPosition);
        }
    }

    /**
     * Inner class so that bind can read the adapter's context and selectedPosition directly.
     */
    public final class AreaViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View rootView;
        public TextView nameView;
        public TextView countView;
        public View containerView;
        public String allLabel;

        /**
         * Looks up the name text, count text and item container once, so bind only sets text,
         * colours and backgrounds; it also loads a localized label through CopyWriterHelper.
         */
        public AreaViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{AreaFilterAdapter.this, view}, this, changeQuickRedirect, 9035574)) {
                PatchProxy.accessDispatch(new Object[]{AreaFilterAdapter.this, view}, this, changeQuickRedirect, 9035574);
                return;
            }
            rootView = view;
            nameView = (TextView) view.findViewById(R.id.name);
            countView = (TextView) view.findViewById(R.id.count);
            containerView = view.findViewById(R.id.item);
            allLabel = CopyWriterHelper.getInstance(AreaFilterAdapter.this.context)
                    .getLocalizedString(R.string.movie_filter_all);
        }

        /**
         * Sets both texts, then styles the row: the selected row gets a transparent container and
         * accent-coloured texts with the count at 60% opacity, other rows get a dark name, a grey
         * count and a background from the chain below.
         */
        public final void bind(String name, int count, int position, int size) {
            if (PatchProxy.isSupport(new Object[]{name, new Integer(count), new Integer(position), new Integer(size)}, this, changeQuickRedirect, 2088652)) {
                PatchProxy.accessDispatch(new Object[]{name, new Integer(count), new Integer(position), new Integer(size)}, this, changeQuickRedirect, 2088652);
                return;
            }
            TradeViewUtils.setTextOrGone(nameView, TextUtils.isEmpty(name) ? "" : name);
            TradeViewUtils.setTextOrGone(countView, String.valueOf(count));
            Context context = AreaFilterAdapter.this.context;
            int selected = AreaFilterAdapter.this.selectedPosition;
            if (selected == position) {
                containerView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                nameView.setTextColor(context.getResources().getColor(R.color.movie_color_f03d37));
                countView.setTextColor(context.getResources().getColor(R.color.movie_color_f03d37));
                countView.setAlpha(0.6F);
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.movie_color_333333));
                countView.setTextColor(context.getResources().getColor(R.color.movie_color_999999));
                countView.setAlpha(1.0F);
                // Rounded backgrounds for the items around the selected one and at the list edges
                if (position == 0 && selected > 1) {
                    // Only the first row, and only when at least two rows sit above the selection;
                    // e.g. size 5, selected 2: row 0 takes this rounded top and row 1 the rounded
                    // bottom, so rows 0 and 1 read as one group.
                    containerView.setBackgroundResource(R.drawable.movie_bg_cinema_filter_group_radius_top);
                } else if (selected - 1 == 0 && selected - 1 == position) {
                    // The selection is at 1, so row 0 stands alone above it and is rounded on both
                    // sides.
                    containerView.setBackgroundResource(R.drawable.movie_bg_cinema_filter_group_radius_top_bottom);
                } else if (selected - 1 > 0 && selected - 1 == position) {
                    // The row just above a selection at 2 or later closes the upper group with a
                    // rounded bottom.
                    containerView.setBackgroundResource(R.drawable.movie_bg_cinema_filter_group_radius_bottom);
                } else if (selected + 1 < size && selected + 1 == position) {
                    // The row just below the selection opens the lower group; e.g. size 5,
                    // selected 2 gives row 3 a rounded top, but with selected 3 row 4 is also the
                    // last row and is rounded on both sides.
                    if (selected + 1 == size - 1) {
                        containerView.setBackgroundResource(R.drawable.movie_bg_cinema_filter_group_radius_top_bottom);
                    } else {
                        containerView.setBackgroundResource(R.drawable.movie_bg_cinema_filter_group_radius_top);
                    }
                } else if (position == size - 1) {
                    // The last row, when it is not next to the selection, closes the lower group.
                    containerView.setBackgroundResource(R.drawable.movie_bg_cinema_filter_group_radius_bottom);
                } else {
                    // Rows inside a group get a flat grey fill. With no selection (-1), row 0
                    // passes the selected + 1 check and gets a rounded top (both sides if it is
                    // the only row), the last row gets a rounded bottom and the rest get this
                    // fill.
                    containerView.setBackgroundColor(context.getResources().getColor(R.color.movie_color_f5f5f5));
                }
            }
            // Each branch above sets a background, so a recycled row never keeps the look of the
            // row it showed before.
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the base onBindViewHolder, which attaches the click listener right after this
     * returns.
     */
    @Override
    public final void bindItem(AreaViewHolder holder, int position) {
        bindAreaItem(holder, position);
    }

    /**
     * viewType is not used; every holder has the same layout.
     */
    @Override
    public final AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
