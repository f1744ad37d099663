/*
 * Shows a horizontal row of show dates, marks one as selected and reports date choices. Each bound
 * row shows its date text, bolds the selected entry and shows at most one label, either an image
 * or a colored text badge. Taps arrive through ShowDateClickListener, which calls the static
 * dispatchItemClick into handleItemClick. Like selectDate, handleItemClick updates selectedIndex,
 * redraws every row, tells the listener and scrolls the list to the date. Click and view events
 * are logged with movieId, the date string and its index.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the RecyclerView adapter and a PositionCallback, and its scrollToCenter only
 * sends an exposure log.
 */
public final class ShowDateAdapter extends RecyclerView.Adapter implements PositionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public List<MovieShowDate2> dates;
    public OnShowDateSelectedListener listener;
    public long movieId;
    public ImageLoader imageLoader;
    /**
     * Built with the memory cache disabled, so label icons are never served from the memory cache.
     */
    public RequestOptions imageOptions;
    /**
     * Index into dates of the highlighted row. It starts at 0 and can hold a value that matches no
     * row, in which case nothing is highlighted.
     */
    public int selectedIndex;
    public RecyclerView recyclerView;

    /**
     * Keeps the three child views of a row so that binding does no view lookups.
     */
    public static final class ShowDateViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView labelIcon;
        public TextView labelText;
        public TextView dayText;

        public ShowDateViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14150248)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14150248);
                return;
            }
            this.dayText = (TextView) view.findViewById(R.id.day);
            this.labelText = (TextView) view.findViewById(R.id.show_label);
            this.labelIcon = (ImageView) view.findViewById(R.id.xuanfa_label);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ShowDateViewHolder) viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateItemView(viewGroup, i);
    }

    public interface OnShowDateSelectedListener {
        void onDateSelected(String str, int i);
    }

    /**
     * The viewType is ignored, so every row inflates the same layout; the view is not attached to
     * the parent, as RecyclerView requires for item views.
     */
    private ShowDateViewHolder inflateItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14678981)) {
            return (ShowDateViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14678981);
        }
        return new ShowDateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_show_date2, viewGroup, false));
    }

    private void bindItem(ShowDateViewHolder showDateViewHolder, int i) {
        Object[] objArr = {showDateViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12139934)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12139934);
            return;
        }
        // The holder's current adapter position is used instead of the passed index. The click
        // listener captures the same value, so a tap reports the position this row was bound at.
        int adapterPosition = showDateViewHolder.getAdapterPosition();
        MovieShowDate2 movieShowDate2 = this.dates.get(adapterPosition);
        if (movieShowDate2 != null) {
            showDateViewHolder.dayText.setText(movieShowDate2.dateDesc);
            showDateViewHolder.itemView.setOnClickListener(new ShowDateClickListener(this, adapterPosition, movieShowDate2));
            // Every row sets its selected state, not only the chosen one, because recycled holders
            // keep the state of the row they showed before.
            showDateViewHolder.itemView.setSelected(adapterPosition == this.selectedIndex);
            // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so only the selected row's text
            // is bold.
            showDateViewHolder.dayText.setTypeface(Typeface.defaultFromStyle(showDateViewHolder.itemView.isSelected() ? 1 : 0));
            // The first date gets 6 dp of left padding. Other rows reset it to zero so that a
            // recycled first-row holder does not keep it.
            if (adapterPosition == 0) {
                showDateViewHolder.dayText.setPadding(TradeViewUtils.dpToPx(this.context, 6.0f), 0, 0, 0);
            } else {
                showDateViewHolder.dayText.setPadding(0, 0, 0, 0);
            }
            // Type 0 with a non-empty URL shows the image, and type 1 with non-empty text shows
            // the text badge. Any other case, such as type 1 with empty text or type 2, hides both
            // and returns.
            if (movieShowDate2.getLabelType() != 0 || TextUtils.isEmpty(movieShowDate2.getLabelUrl())) {
                if (movieShowDate2.getLabelType() != 1 || TextUtils.isEmpty(movieShowDate2.getLabelText())) {
                    showDateViewHolder.labelIcon.setVisibility(View.GONE);
                    showDateViewHolder.labelText.setVisibility(View.GONE);
                    return;
                }
                showDateViewHolder.labelIcon.setVisibility(View.GONE);
                showDateViewHolder.labelText.setVisibility(View.VISIBLE);
                showDateViewHolder.labelText.setText(movieShowDate2.getLabelText());
                // mutate gives this row its own drawable, so the stroke set below does not change
                // other labels that share the background's constant state.
                GradientDrawable gradientDrawable = (GradientDrawable) showDateViewHolder.labelText.getBackground().mutate();
                try {
                    // parseColor throws on a null or malformed color string. Each color then falls
                    // back to the same fixed gray and the failure is logged, so the row still
                    // binds.
                    gradientDrawable.setStroke(1, Color.parseColor(movieShowDate2.getLabelBorderColor()));
                } catch (Exception e) {
                    gradientDrawable.setStroke(1, Color.parseColor("#666666"));
                    DrarevelCodeLog.e(this.context, CodeLogScene.Movie.CINEMA, "mShowLabel.setBackgroundColor fail", e);
                }
                try {
                    showDateViewHolder.labelText.setTextColor(Color.parseColor(movieShowDate2.getLabelTextColor()));
                } catch (Exception e2) {
                    showDateViewHolder.labelText.setTextColor(Color.parseColor("#666666"));
                    DrarevelCodeLog.e(this.context, CodeLogScene.Movie.CINEMA, "mShowLabel.setTextColor fail", e2);
                }
            } else {
                showDateViewHolder.labelText.setVisibility(View.GONE);
                showDateViewHolder.labelIcon.setVisibility(View.VISIBLE);
                // The URL is stored in the icon's tag after loading, so rebinding a recycled icon
                // to the same URL skips a new load.
                if (showDateViewHolder.labelIcon.getTag() == null || !showDateViewHolder.labelIcon.getTag().equals(movieShowDate2.getLabelUrl())) {
                    this.imageLoader.advanceLoad(showDateViewHolder.labelIcon, movieShowDate2.getLabelUrl(), this.imageOptions);
                    showDateViewHolder.labelIcon.setTag(movieShowDate2.getLabelUrl());
                }
            }
        }
    }

    /**
     * A tap does nothing unless the page is at its top and the tapped row is not already selected;
     * the view argument is never read.
     */
    private void handleItemClick(int i, MovieShowDate2 movieShowDate2, View view) {
        Object[] objArr = {Integer.valueOf(i), movieShowDate2, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14149446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14149446);
        } else if (ActivityScrollChecker.isAtTop(this.context) && this.selectedIndex != i) {
            this.selectedIndex = i;
            // Redraws every row, which clears the old highlight and sets the new one in one pass.
            notifyDataSetChanged();
            // The list scrolls to the tapped date only when a listener is set, while the click log
            // below is sent either way.
            if (this.listener != null) {
                this.listener.onDateSelected(movieShowDate2.date, i);
                this.recyclerView.smoothScrollToPosition(i);
            }
            HashMap hashMap = new HashMap();
            hashMap.put("movie_id", Long.valueOf(this.movieId));
            hashMap.put("show_date", movieShowDate2.date);
            hashMap.put("index", Integer.valueOf(i));
            MovieStatistics.logClick(this.context, "b_movie_stzp4879_mc", hashMap, this.context.getString(R.string.movie_cinema_cid_new));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4152078)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4152078)).intValue();
        }
        List<MovieShowDate2> list = this.dates;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final void setListener(OnShowDateSelectedListener onShowDateSelectedListener) {
        this.listener = onShowDateSelectedListener;
    }

    @Override // com.drarevel.android.common.view.PositionCallback
    public final boolean canSelect(int i) {
        return true;
    }

    @Override // com.drarevel.android.common.view.PositionCallback
    public final void scrollToCenter(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 723812)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 723812);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", Long.valueOf(this.movieId));
        hashMap.put("show_date", this.dates.get(i).date);
        hashMap.put("index", Integer.valueOf(i));
        MovieStatistics.logView(this.context, "b_movie_stzp4879_mv", hashMap, this.context.getString(R.string.movie_cinema_cid_new));
    }

    /**
     * Static route from ShowDateClickListener into the private handleItemClick.
     */
    public static void dispatchItemClick(ShowDateAdapter adapter, int i, MovieShowDate2 movieShowDate2, View view) {
        adapter.handleItemClick(i, movieShowDate2, view);
    }

    public ShowDateAdapter(RecyclerView recyclerView, List<MovieShowDate2> list, Context context) {
        Object[] objArr = {recyclerView, list, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1678485)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1678485);
            return;
        }
        this.recyclerView = recyclerView;
        this.dates = list;
        this.context = context;
        // The image loader comes from the service loader for this context and is used only for
        // label icons.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.imageOptions = new RequestOptions.Builder().disableMemoryCache().build();
    }

    /**
     * Replaces the list reference and the selected index together, then redraws all rows.
     */
    public final void setDates(List<MovieShowDate2> list, int i) {
        Object[] objArr = {list, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5764172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5764172);
            return;
        }
        this.dates = list;
        this.selectedIndex = i;
        notifyDataSetChanged();
    }

    /**
     * Unlike a tap, this skips the top-of-page check and fires even when the date is already
     * selected.
     */
    public final void selectDate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3646167)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3646167);
            return;
        }
        // A null list is replaced by an empty one, so the loop runs zero times and nothing
        // changes.
        if (this.dates == null) {
            this.dates = new ArrayList();
        }
        for (int i = 0; i < this.dates.size(); i++) {
            // The loop does not stop at the first match: with the same date string at indexes 1
            // and 3, the listener fires twice and selectedIndex ends at 3.
            if (TextUtils.equals(this.dates.get(i).date, str)) {
                this.selectedIndex = i;
                notifyDataSetChanged();
                OnShowDateSelectedListener onShowDateSelectedListener = this.listener;
                if (onShowDateSelectedListener != null) {
                    onShowDateSelectedListener.onDateSelected(str, i);
                    this.recyclerView.smoothScrollToPosition(i);
                }
            }
        }
    }
}
