/*
 * Shows a list of show dates as a RecyclerView with one selected entry, tracked as an index in
 * selectedPosition. The dates and the selection come from the constructor and the setData
 * overloads. selectedDate and taps on an item (through the static handleDateClick) move the
 * selection, redraw every item with notifyDataSetChanged and report the date and its index to the
 * registered OnShowDateSelectedListener. Each bound item shows the formatted day and then either a
 * remote label image, when the date has one, or a fixed text label when its isPredate equals
 * IS_PRE_DATE. It also logs a view event.
 */
package com.meituan.android.movie.tradebase.cinema;

import com.drarevel.android.image.service.option.RequestOptions;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.model.MovieShowDate;
import com.meituan.android.movie.tradebase.seat.model.XuanFaLabelVO;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieShowDaysAdapter extends RecyclerView.Adapter<MovieShowDaysAdapter.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * The value of MovieShowDate.isPredate that turns on the fixed text label when the date has no
     * label image.
     */
    public static final int IS_PRE_DATE = 1;
    public Context mContext;
    public List<MovieShowDate> days;
    public OnShowDateSelectedListener mListener;
    public ImageLoader imageLoader;
    public RequestOptions loadConfig;
    /**
     * Index into days of the selected date. Being an int field it starts at 0, so the first date
     * shows as selected until setData, selectedDate or a tap changes it.
     */
    public int selectedPosition;
    /**
     * Written only by the three-argument setData and stays 0 until then; it is logged with every
     * view event.
     */
    public long movieId;

    public MovieShowDaysAdapter(List<MovieShowDate> items, Context mContext) {
        Object[] objArr = new Object[]{items, mContext};
        ChangeQuickRedirect changeQuickRedirect = MovieShowDaysAdapter.changeQuickRedirect;
        // When PatchProxy reports a redirect for this constructor, the call is dispatched through
        // it and the body is skipped; the other guarded methods follow the same pattern and return
        // the dispatched result where they return a value.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d698518cfcdd45024afa1d29cb7f615", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d698518cfcdd45024afa1d29cb7f615");
            return;
        }
        days = items;
        this.mContext = mContext;
        // One loader and one options object are shared by all items for loading the label image.
        imageLoader = ServiceLoaderFacade.load(this.mContext, ImageLoader.class);
        loadConfig = new RequestOptions.Builder().build();
    }

    /**
     * Keeps the current movieId and redraws the whole list rather than only the changed rows.
     */
    public void setData(List<MovieShowDate> data, int selectedPosition) {
        Object[] objArr = new Object[]{data, new Integer(selectedPosition)};
        ChangeQuickRedirect changeQuickRedirect = MovieShowDaysAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5743457659b2744bfc870744c0b4615", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5743457659b2744bfc870744c0b4615");
            return;
        }
        days = data;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Same as the two-argument setData, but it also sets the movieId logged with each view event.
     */
    public void setData(List<MovieShowDate> data, int selectedPosition, long movieId) {
        Object[] objArr = new Object[]{data, new Integer(selectedPosition), new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect = MovieShowDaysAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10ded15915957c095ab0d24a68621c4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "10ded15915957c095ab0d24a68621c4d");
            return;
        }
        days = data;
        this.selectedPosition = selectedPosition;
        this.movieId = movieId;
        notifyDataSetChanged();
    }

    /**
     * Matches dates with TextUtils.equals, so two null dates also match. Each match sets
     * selectedPosition, redraws and calls the listener, even when that entry is already selected.
     * With duplicate dates the last match stays selected and the listener is called once per
     * match; with no match nothing changes.
     */
    public void selectedDate(String showDate) {
        Object[] objArr = new Object[]{showDate};
        ChangeQuickRedirect changeQuickRedirect = MovieShowDaysAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12e85eab099aad3f69baa11f89d8b602", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12e85eab099aad3f69baa11f89d8b602");
            return;
        }
        // Replacing null with an empty list keeps the loop from throwing; nothing can match then.
        if (days == null) {
            days = new ArrayList<>();
        }
        for (int i = 0; i < days.size(); i++) {
            if (TextUtils.equals(days.get(i).date, showDate)) {
                selectedPosition = i;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onDateSelected(showDate, i);
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Object[] objArr = new Object[]{viewGroup, viewType};
        ChangeQuickRedirect changeQuickRedirect = MovieShowDaysAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da7efb2e8a7eb34923e90fc8bbfe0363", 4611686018427387904L)) {
            return (ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da7efb2e8a7eb34923e90fc8bbfe0363");
        }
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_item_show_date, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Object[] objArr = new Object[]{holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = MovieShowDaysAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92cd1a52b7f29c90fde89c07e40af64c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92cd1a52b7f29c90fde89c07e40af64c");
            return;
        }
        // The index is read from the holder and captured by the click lambda, so a click reports
        // the index this item was bound at.
        int pos = holder.getAdapterPosition();
        holder.mTextView.setText(DateUtils2.formatDayLabel(this.days.get(pos).date));
        holder.itemView.setOnClickListener(v -> handleDateClick(this, pos, v));
        // Selected state is applied on every bind, which is how notifyDataSetChanged moves the
        // highlight from the old item to the new one.
        holder.itemView.setSelected(pos == selectedPosition);
        // Only the first item gets a 6 dp left inset. The else branch clears padding that a
        // recycled first-item holder would otherwise keep.
        if (pos == 0) {
            holder.mTextView.setPadding(ViewUtils.dpToPx(mContext, 6.0F), 0, 0, 0);
        } else {
            holder.mTextView.setPadding(0, 0, 0, 0);
        }
        XuanFaLabelVO.ImageVO xuanFaLabel = days.get(pos).getPicImg();
        // The url must also be non-empty; an image object with an empty url falls through to the
        // text label.
        boolean haspicImg = xuanFaLabel != null && !TextUtils.isEmpty(days.get(pos).getPicImg().url);
        if (haspicImg) {
            xuanFaLabel = days.get(pos).getPicImg();
            // The image label and the text label are never both visible: the text label is hidden
            // here and the image is hidden in the else branch.
            holder.mShowLabel.setVisibility(View.GONE);
            holder.mXuanFaLabel.setVisibility(View.VISIBLE);
            // The tag holds the loaded url so the same image is not loaded again.
            if (holder.mXuanFaLabel.getTag() == null || !holder.mXuanFaLabel.getTag().equals(xuanFaLabel.url)) {
                imageLoader.advanceLoad(holder.mXuanFaLabel, xuanFaLabel.url, loadConfig);
                holder.mXuanFaLabel.setTag(xuanFaLabel.url);
            }
        } else {
            holder.mXuanFaLabel.setVisibility(View.GONE);
            // For example, isPredate 1 shows the text label and any other value hides it.
            holder.mShowLabel.setVisibility(days.get(pos).isPredate == IS_PRE_DATE ? View.VISIBLE : View.GONE);
        }
        // Logged on every bind, so redraws from a selection change log the visible dates again.
        // index takes the bind position, while the other values are read at pos.
        Map<String, Object> map = new HashMap<>();
        map.put("index", position);
        map.put("show_date", days.get(pos).date);
        map.put("movie_id", movieId);
        MovieStatistics.logView(mContext, "b_2a0jxedh", map, mContext.getString(R.string.movie_cinema_list_cid));
    }

    /**
     * Tapping the already selected item returns early, so unlike selectedDate the listener fires
     * only when the selection actually changes.
     */
    public static void handleDateClick(MovieShowDaysAdapter adapter, int pos, View v) {
        Object[] objArr = new Object[]{adapter, new Integer(pos), v};
        ChangeQuickRedirect changeQuickRedirect = MovieShowDaysAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f4c4da55a6eb92238df8d837b2c62305", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f4c4da55a6eb92238df8d837b2c62305");
            return;
        }
        if (adapter.selectedPosition == pos) {
            return;
        }
        adapter.selectedPosition = pos;
        adapter.notifyDataSetChanged();
        if (adapter.mListener != null) {
            // pos was captured at bind time, so days must still hold that index when the click
            // arrives.
            adapter.mListener.onDateSelected(adapter.days.get(pos).date, pos);
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowDaysAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6289648d5d13d841f6f5dfe0b2f5e0a0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6289648d5d13d841f6f5dfe0b2f5e0a0")).intValue();
        }
        // Null days count as an empty list.
        return days == null ? 0 : days.size();
    }

    public void setOnShowDateSelectedListener(OnShowDateSelectedListener l) {
        mListener = l;
    }

    /**
     * The label's text, background colour and 2 dp padding are the same for every date, so they
     * are set once per holder rather than on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView mTextView;
        public TextView mShowLabel;
        public ImageView mXuanFaLabel;

        public ViewHolder(View view) {
            super(view);
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect changeQuickRedirect = ViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea462ee821b74c8eeb6f62727e3e534e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea462ee821b74c8eeb6f62727e3e534e");
                return;
            }
            mTextView = (TextView) view.findViewById(R.id.day);
            mShowLabel = (TextView) view.findViewById(R.id.show_label);
            mXuanFaLabel = (ImageView) view.findViewById(R.id.xuanfa_label);
            mShowLabel.setText("点映");
            mShowLabel.setBackgroundResource(R.color.movie_color_ff9900);
            mShowLabel.setPadding(DimensionUtils.dpToPx(2.0F), DimensionUtils.dpToPx(2.0F), DimensionUtils.dpToPx(2.0F), DimensionUtils.dpToPx(2.0F));
        }
    }

    /**
     * Called by both selectedDate and handleDateClick with the selected date string and its index
     * in days.
     */
    public interface OnShowDateSelectedListener {
        void onDateSelected(String date, int position);
    }
}
