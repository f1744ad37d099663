/*
 * Backs a RecyclerView of show dates, one item per Show, and tracks a single selectedIndex that
 * marks which item is drawn selected. The selection is set three ways. setShowsAndSelectDate
 * replaces the list and picks the first date matching a string. selectShow matches a given Show's
 * date. A click on an unselected item updates the index and reports the index and Show to
 * onDateSelectListener. Each of these calls notifyDataSetChanged, so every visible item rebinds,
 * refreshing its selected flag and the position stored in its click listener. Binding shows either
 * a remote label image or a colored text tag beside the day text.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.seat.model.XuanFaLabelVO;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

public final class ShowDateAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ImageLoader imageLoader;
    public RequestOptions imageOptions;
    public Action2<Integer, Show> onDateSelectListener;
    /**
     * Index into shows of the selected item. It becomes -1 when selectShow gets a Show that is
     * neither in the list nor date-matched, and then no item is drawn selected; it is not checked
     * against the list size.
     */
    public int selectedIndex;
    /**
     * Held by reference: the setters store the caller's list itself or a new empty one, so outside
     * changes appear only after the next notify.
     */
    public List<Show> shows;

    public ShowDateAdapter(List<Show> list, Context context2) {
        Object[] objArr = {null, context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5485027)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5485027);
            return;
        }
        // The adapter starts empty; data arrives through setShowsAndSelectDate.
        this.selectedIndex = 0;
        this.shows = new ArrayList();
        this.context = context2;
        this.imageLoader = ServiceLoaderFacade.load(context2, ImageLoader.class);
        // Built once and reused for every label image load in bind.
        this.imageOptions = new RequestOptions.Builder().disableMemoryCache().build();
        setShows((List<Show>) null);
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setOnDateSelectListener(Action2<Integer, Show> action2) {
        this.onDateSelectListener = action2;
    }

    /**
     * null becomes an empty list, so later size and get calls work on a real list.
     */
    private void setShows(List<Show> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16098751)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16098751);
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        this.shows = list;
        notifyDataSetChanged();
    }

    private void selectByDate(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9684317)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9684317);
            return;
        }
        boolean z = false;
        int i2 = 0;
        // Dates are compared with hyphens removed from both sides, so a value written with hyphens
        // matches the same digits written without them. The first match wins, and a null or empty
        // date skips the loop and falls back to index i.
        while (!TextUtils.isEmpty(str) && i2 < this.shows.size()) {
            if (this.shows.get(i2).getShowDate() != null && this.shows.get(i2).getShowDate().replaceAll("-", "").equals(str.replace("-", ""))) {
                this.selectedIndex = i2;
                z = true;
                break;
            }
            i2++;
        }
        if (!z) {
            this.selectedIndex = i;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list, resets the selection to 0, moves it to the first Show whose date matches
     * str with hyphens ignored, and returns the selected Show. Example: with three shows and str
     * matching the third, index 2 and that Show are returned. With no match, index 0 and the first
     * Show are returned. With an empty or null list, a new empty Show is returned, since size 0 is
     * not greater than 0.
     */
    public final Show setShowsAndSelectDate(List<Show> list, String str) {
        Object[] objArr = {list, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11320721)) {
            return (Show) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11320721);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        this.shows = list;
        this.selectedIndex = 0;
        int i = 0;
        while (!TextUtils.isEmpty(str) && i < this.shows.size()) {
            if (this.shows.get(i).getShowDate() != null && this.shows.get(i).getShowDate().replaceAll("-", "").equals(str.replace("-", ""))) {
                this.selectedIndex = i;
                break;
            }
            i++;
        }
        notifyDataSetChanged();
        int size = this.shows.size();
        int i2 = this.selectedIndex;
        return size > i2 ? this.shows.get(i2) : new Show();
    }

    public final void selectShow(Show show) {
        Object[] objArr = {show};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4793753)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4793753);
            return;
        }
        // The Show's own list index, found by equals, is the fallback when no date matches. A Show
        // absent from the list yields -1 and clears the visible selection, and a null show throws
        // before anything changes.
        selectByDate(show.getShowDate(), this.shows.indexOf(show));
    }

    public final int indexOfShow(Show show) {
        Object[] objArr = {show};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8143380) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8143380)).intValue() : this.shows.indexOf(show);
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16708197)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16708197)).intValue();
        }
        List<Show> list = this.shows;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    private ShowDateViewHolder createShowDateHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6864649)) {
            return (ShowDateViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6864649);
        }
        return new ShowDateViewHolder(LayoutInflater.from(this.context).inflate(R.layout.movie_item_show_date, viewGroup, false));
    }

    private void bindShowDateHolder(ShowDateViewHolder showDateViewHolder, int i) {
        Object[] objArr = {showDateViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4757838)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4757838);
            return;
        }
        // The holder's current adapter position is used instead of the bound position i; -1 means
        // the holder is no longer tied to an item, so binding is skipped.
        int adapterPosition = showDateViewHolder.getAdapterPosition();
        if (adapterPosition != -1) {
            // Only the first item gets a 6 dp left padding; the others are reset to 0 because
            // recycled holders keep padding from earlier binds.
            showDateViewHolder.dayText.setPadding(adapterPosition == 0 ? TradeViewUtils.dpToPx(this.context, 6.0f) : 0, 0, 0, 0);
            // A picture with a non-empty URL takes priority over the text tag, and only one of the
            // two labels is visible at a time.
            if (this.shows.get(adapterPosition).getPicImg() == null || TextUtils.isEmpty(this.shows.get(adapterPosition).getPicImg().url)) {
                showDateViewHolder.xuanfaLabel.setVisibility(View.GONE);
                if (this.shows.get(adapterPosition).isShowPreferentialTag()) {
                    showDateViewHolder.showLabel.setText(this.shows.get(adapterPosition).getPreferentialTagText());
                    GradientDrawable gradientDrawable = (GradientDrawable) showDateViewHolder.showLabel.getBackground();
                    try {
                        // An invalid color string throws, and the exception is caught and logged,
                        // so the tag background keeps whatever color it already had, possibly one
                        // set for an earlier item.
                        gradientDrawable.setColor(Color.parseColor(this.shows.get(adapterPosition).getPreferentialTagBgColor()));
                    } catch (Exception e) {
                        DrarevelCodeLog.e(this.context, CodeLogScene.Movie.POI, "排片页日期减标颜色配置异常", e);
                    }
                    showDateViewHolder.showLabel.setVisibility(View.VISIBLE);
                } else {
                    showDateViewHolder.showLabel.setVisibility(View.GONE);
                }
            } else {
                XuanFaLabelVO.ImageVO picImg = this.shows.get(adapterPosition).getPicImg();
                showDateViewHolder.showLabel.setVisibility(View.GONE);
                showDateViewHolder.xuanfaLabel.setVisibility(View.VISIBLE);
                // The URL is kept as the view's tag, and the load is skipped when the tag already
                // equals it, so the full rebinds after each selection change do not reload the
                // same image.
                if (showDateViewHolder.xuanfaLabel.getTag() == null || !showDateViewHolder.xuanfaLabel.getTag().equals(picImg.url)) {
                    this.imageLoader.advanceLoad(showDateViewHolder.xuanfaLabel, picImg.url, this.imageOptions);
                    showDateViewHolder.xuanfaLabel.setTag(picImg.url);
                }
            }
            RecyclerView.ViewHolder baseHolder = showDateViewHolder;
            // Selection is shown through the view's selected state, which onShowDateClick also
            // reads to ignore clicks on the current item.
            baseHolder.itemView.setSelected(adapterPosition == this.selectedIndex);
            // A new listener is attached on each bind, carrying that bind's position.
            baseHolder.itemView.setOnClickListener(new ShowDateClickListener(this, showDateViewHolder, adapterPosition));
            showDateViewHolder.dayText.setText(DateUtils2.formatDayLabel(this.shows.get(adapterPosition).getShowDate()));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createShowDateHolder(viewGroup, i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindShowDateHolder((ShowDateViewHolder) holder, i);
    }

    private void onShowDateClick(ShowDateViewHolder showDateViewHolder, int i, View view) {
        Object[] objArr = {showDateViewHolder, Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3687206)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3687206);
        } else if (!showDateViewHolder.itemView.isSelected() && isValidPosition(i)) {
            this.selectedIndex = i;
            Action2<Integer, Show> action2 = this.onDateSelectListener;
            if (action2 != null) {
                // The listener runs after selectedIndex is updated but before the rebind, so
                // getSelectedIndex already returns the new index inside it.
                action2.call(Integer.valueOf(i), this.shows.get(i));
            }
            super.notifyDataSetChanged();
        }
    }

    private boolean isValidPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9273143) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9273143)).booleanValue() : i >= 0 && i < getItemCount();
    }

    /**
     * Static bridge that lets ShowDateClickListener, a separate class, reach the private click
     * handler.
     */
    public static void dispatchDateClick(ShowDateAdapter showDateAdapter, ShowDateViewHolder showDateViewHolder, int i, View view) {
        showDateAdapter.onShowDateClick(showDateViewHolder, i, view);
    }

    public static final class ShowDateViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView dayText;
        public TextView showLabel;
        public ImageView xuanfaLabel;

        public ShowDateViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = ShowDateViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9798873)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9798873);
                return;
            }
            this.dayText = (TextView) view.findViewById(R.id.day);
            this.showLabel = (TextView) view.findViewById(R.id.show_label);
            // The tag background is set here so bind can recolor it as a GradientDrawable; the tag
            // starts hidden until bind decides to show it.
            this.showLabel.setBackgroundResource(R.drawable.movie_bg_orange_rectangle_padding1);
            this.showLabel.setVisibility(View.GONE);
            this.xuanfaLabel = (ImageView) view.findViewById(R.id.xuanfa_label);
        }
    }
}
