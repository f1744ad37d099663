/*
 * Runs a cinema filter panel that pairs a half-hour time-range slider with one block view per
 * filter category and hands the result to a callback. initViews finds the views that
 * bindSelectInfo and setFilterError later use. bindSelectInfo sets the slider and the
 * startTime/endTime strings from a prior selection and appends a FilterBlockView for each item.
 * While the slider is dragged, onRangeChanging only refreshes the title; onRangeChanged also
 * rewrites startTime/endTime and logs the choice. Confirm gathers those times and each block's
 * selected sub-items into a new MovieCinemaSelectedLocalWrap, reset sends a cleared one, and both
 * dismiss the panel.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectedLocalWrap;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action2;

public final class CinemaFilterPanel extends BaseFilterView {

    /**
     * Shared by all instances. When PatchProxy reports support for a method's id, that method
     * passes its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieCinemaFilterSlideSeekBar seekBar;
    public TextView titleTips;
    public LinearLayout filterContainer;
    public View resetButton;
    public View confirmButton;
    /**
     * startTime and endTime hold "HH:mm" strings, copied from the bound selection or rebuilt by
     * updateTimeLabels. confirm copies them into the result as they stand.
     */
    public String startTime;
    public String endTime;
    /**
     * Holds the last [start, end] slider indexes seen by onRangeChanging. Each drag event is
     * compared against it so the title is rewritten only on a change.
     */
    public int[] selectedRange;
    /**
     * Receives the built selection with true from reset or false from confirm. When it is null the
     * result is dropped, but the panel is still dismissed.
     */
    public Action2<MovieCinemaSelectedLocalWrap, Boolean> confirmOrResetAction;

    @Override
    public final int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_all;
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8738327)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8738327);
            return;
        }
        // These views must be found here before bindSelectInfo or setFilterError run, since both
        // use seekBar and filterContainer.
        seekBar = findViewById(R.id.double_slide_seekbar);
        titleTips = findViewById(R.id.title_tips);
        filterContainer = findViewById(R.id.filter_container);
        resetButton = findViewById(R.id.reset);
        confirmButton = findViewById(R.id.confirm);
        resetButton.setOnClickListener(new ResetClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // The listener works in two stages. onRangeChanging keeps the title in step without
        // touching startTime/endTime, while onRangeChanged also rebuilds those strings. A confirm
        // therefore uses only the last range passed to onRangeChanged.
        seekBar.setOnRangeListener(new MovieCinemaFilterSlideSeekBar.RangeListener() {
            // The two arguments represent the current slide left side range and right range respectively.
            @Override
            public void onRangeChanging(int start, int end) {
                // Update the title only when the range actually changes
                if (getSelectedRange(CinemaFilterPanel.this)[0] != start || getSelectedRange(CinemaFilterPanel.this)[1] != end) {
                    getTitleTips(CinemaFilterPanel.this).setText(formatRangeFor(CinemaFilterPanel.this, start, end));
                }
                // The range is stored even when unchanged, so the next comparison is against the
                // latest values.
                getSelectedRange(CinemaFilterPanel.this)[0] = start;
                getSelectedRange(CinemaFilterPanel.this)[1] = end;
            }

            @Override
            public void onRangeChanged(int start, int end) {
                getTitleTips(CinemaFilterPanel.this).setText(formatRangeFor(CinemaFilterPanel.this, start, end));
                // applyRange runs updateTimeLabels, which sets the startTime and endTime fields
                // that confirm reads.
                applyRange(CinemaFilterPanel.this, start, end);
                // The logged values come from the slider's own formatTime, not from the fields
                // just set.
                reportTimeSelection(CinemaFilterPanel.this, MovieCinemaFilterSlideSeekBar.formatTime(start), MovieCinemaFilterSlideSeekBar.formatTime(end));
            }
        });
    }

    /**
     * Called from ResetClickListener through onResetClick. The view argument is not used beyond
     * the PatchProxy check.
     */
    private void handleReset(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11023687)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11023687);
            return;
        }
        reset();
    }

    /**
     * This is the confirm button's target, reached via ConfirmClickListener and onConfirmClick; it
     * runs confirm.
     */
    private void onBlockClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 7164352)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 7164352);
            return;
        }
        confirm();
    }

    private void updateTimeLabels(int start, int end) {
        // Slider indexes are half-hour steps; convert them to "HH:mm"
        if (PatchProxy.isSupport(new Object[]{start, end}, this, changeQuickRedirect, 13424580)) {
            PatchProxy.accessDispatch(new Object[]{start, end}, this, changeQuickRedirect, 13424580);
            return;
        }
        // Example: index 37 gives 37 / 2 = 18, and the odd index adds 30 minutes, so "18:30".
        // Index 48 gives "24:00".
        startTime = String.format(Locale.CHINA, "%02d:%02d", start / 2, start % 2 == 0 ? 0 : 30);
        endTime = String.format(Locale.CHINA, "%02d:%02d", end / 2, end % 2 == 0 ? 0 : 30);
    }

    private int parseTimeToIndex(String time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, 2165812)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, 2165812);
        } else {
            // Empty text, or text without a colon, maps to index 0, the start of the day.
            if (TextUtils.isEmpty(time) || !time.contains(":")) {
                return 0;
            }
            String[] s = time.split(":");
            // This is the inverse of updateTimeLabels: "18:30" gives 18 * 2 + 1 = 37. Minute text
            // other than exactly "30" counts as 0, so "18:15" gives 36. A non-numeric hour makes
            // Integer.parseInt throw NumberFormatException.
            return Integer.parseInt(s[0]) * 2 + ("30".equals(s[1]) ? 1 : 0);
        }
    }

    /**
     * Binds the available filter items and the current selection status.
     */
    public final void bindSelectInfo(MovieCinemaSelectInfo selectInfo, MovieCinemaSelectedLocalWrap selectedItem) {
        if (PatchProxy.isSupport(new Object[]{selectInfo, selectedItem}, this, changeQuickRedirect, 9229486)) {
            PatchProxy.accessDispatch(new Object[]{selectInfo, selectedItem}, this, changeQuickRedirect, 9229486);
            return;
        }
        // The slider and time fields are set from selectedItem before selectInfo is checked. They
        // are therefore restored even when there are no filter items.
        this.seekBar.setRangeValues(parseTimeToIndex(selectedItem.getShowStartTime()), parseTimeToIndex(selectedItem.getShowEndTime()));
        this.startTime = selectedItem.getShowStartTime();
        this.endTime = selectedItem.getShowEndTime();
        if (selectInfo == null || selectInfo.selectItems == null || ListUtils.isListEmpty(selectInfo.selectItems)) {
            return;
        }
        // Each item gets a new block appended to filterContainer, seeded with that item type's
        // earlier selection from selectMap. Existing children are not removed here, so a second
        // call adds a second set of blocks.
        for (int i = 0; i < selectInfo.selectItems.size(); i++) {
            final MovieCinemaSelectInfo.ItemVO item = selectInfo.selectItems.get(i);
            final FilterBlockView FilterBlockView = new FilterBlockView(this.getContext());
            bindItem(item, selectedItem.selectMap.get(item.type), FilterBlockView);
            this.filterContainer.addView(FilterBlockView);
        }
    }

    public final void setConfirmOrResetAction(final Action2<MovieCinemaSelectedLocalWrap, Boolean> action2) {
        this.confirmOrResetAction = action2;
    }

    private void bindItem(final MovieCinemaSelectInfo.ItemVO item, final List<MovieCinemaSelectInfo.SubItemVO> selectedItems, final FilterBlockView view) {
        if (PatchProxy.isSupport(new Object[]{item, selectedItems, view}, this, changeQuickRedirect, 9608558)) {
            PatchProxy.accessDispatch(new Object[]{item, selectedItems, view}, this, changeQuickRedirect, 9608558);
            return;
        }
        // A null item, or one with no sub-items, leaves its block in the container but GONE.
        // confirm still reads such hidden blocks.
        if (item == null || ListUtils.isListEmpty(item.subItems)) {
            view.setVisibility(GONE);
        } else {
            view.bindBlock(item, selectedItems);
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Triggered when the reset button in the panel is clicked.
     */
    private void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1615958)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1615958);
            return;
        }

        // resetAll on a fresh wrap builds the cleared selection sent to the callback; the current
        // block state is not read.
        MovieCinemaSelectedLocalWrap resetItem = new MovieCinemaSelectedLocalWrap();
        resetItem.resetAll();
        // Indexes 0 to 48 span the full day, the case formatRange labels as the whole day.
        seekBar.setRangeValues(0, 48);

        // Only FilterBlockView children are cleared; a FilterErrorView added by setFilterError is
        // skipped.
        for (int i = 0; i < filterContainer.getChildCount(); i++) {
            final View v = filterContainer.getChildAt(i);
            if (v instanceof FilterBlockView) {
                resetItem((FilterBlockView) v);
            }
        }

        if (confirmOrResetAction != null) {
            this.confirmOrResetAction.call(resetItem, true);
        }

        this.dismiss();

        // Unlike confirm, reset also logs a click event after dismissing.
        trackFilterEvent();
    }

    private void resetItem(final FilterBlockView blockView) {
        if (PatchProxy.isSupport(new Object[]{blockView}, this, changeQuickRedirect, 10623901)) {
            PatchProxy.accessDispatch(new Object[]{blockView}, this, changeQuickRedirect, 10623901);
            return;
        }
        if (blockView == null) {
            return;
        }
        blockView.clearSelection();
    }

    private void confirm() {   //确认按钮
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14238249)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14238249);
            return;
        }
        // The result is built from scratch on each confirm. The times come from the fields rather
        // than straight from the slider, and each block maps its type to its currently selected
        // sub-items.
        final MovieCinemaSelectedLocalWrap confirmedFilter = new MovieCinemaSelectedLocalWrap();
        confirmedFilter.setShowStartTime(startTime);
        confirmedFilter.setShowEndTime(endTime);

        for (int i = 0; i < filterContainer.getChildCount(); i++) {
            final View v = filterContainer.getChildAt(i);
            // Children that are not FilterBlockView, such as a FilterErrorView, are skipped.
            if (v instanceof FilterBlockView) {
                final FilterBlockView blockView = (FilterBlockView) v;
                confirmedFilter.selectMap.put(blockView.getBlockType(), blockView.getSelectedSubItemList());
            }
        }

        if (confirmOrResetAction != null) {
            this.confirmOrResetAction.call(confirmedFilter, false);
        }

        this.dismiss();
    }

    private String formatRange(int start, int end) {
        if (PatchProxy.isSupport(new Object[]{start, end}, this, changeQuickRedirect, 3066304)) {
            return (String) PatchProxy.accessDispatch(new Object[]{start, end}, this, changeQuickRedirect, 3066304);
        }
        // Slider indexes are half-hour steps; 0..48 covers the whole day
        if (start == 0 && end == 48) {
            // The full 0 to 48 span returns a fixed whole-day label rather than times.
            return "全天";
        } else if (start == 0 && end > 0 && end < 48) {
            // Example: (0, 37) gives "18:30" with the 'before' suffix. The next branch turns (20,
            // 48) into "10:00" with the 'after' suffix.
            return String.format(Locale.CHINA, "%02d:%02d以前", end / 2, end % 2 == 0 ? 0 : 30);
        } else if (start > 0 && start < 48 && end == 48) {
            return String.format(Locale.CHINA, "%02d:%02d以后", start / 2, start % 2 == 0 ? 0 : 30);
        } else {
            // All other ranges land here, including (0, 0) and (48, 48). Equal ends give a single
            // time ("00:00", "24:00"), while (20, 37) gives "10:00~18:30".
            if (start == end) {
                return String.format(Locale.CHINA, "%02d:%02d", start / 2, start % 2 == 0 ? 0 : 30);
            } else {
                return String.format(Locale.CHINA, "%02d:%02d~%02d:%02d", start / 2, start % 2 == 0 ? 0 : 30, end / 2, end % 2 == 0 ? 0 : 30);
            }
        }
    }

    public final void setFilterError(final FilterErrorView filterErrorView) {
        if (PatchProxy.isSupport(new Object[]{filterErrorView}, this, changeQuickRedirect, 4155208)) {
            PatchProxy.accessDispatch(new Object[]{filterErrorView}, this, changeQuickRedirect, 4155208);
            return;
        }
        // The error view is appended after any filter blocks. reset and confirm ignore it because
        // it is not a FilterBlockView.
        this.filterContainer.addView(filterErrorView);
    }

    private void trackFilterEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13753604)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13753604);
            return;
        }
        Map<String, Object> val = new HashMap<>();
        // Sent with an empty parameter map; the page id is read from a string resource.
        MovieStatistics.logClick(this.getContext(), "b_movie_149pz9gc_mc", val, this.getContext().getString(R.string.movie_cinema_cid_new));
    }

    private void trackTimeSelection(String startTime, String endTime) {
        if (PatchProxy.isSupport(new Object[]{startTime, endTime}, this, changeQuickRedirect, 30684)) {
            PatchProxy.accessDispatch(new Object[]{startTime, endTime}, this, changeQuickRedirect, 30684);
            return;
        }
        Map<String, Object> val = new HashMap<>();
        // Unlike trackFilterEvent, this event carries the chosen times under start_time and
        // end_time.
        val.put("start_time", startTime);
        val.put("end_time", endTime);
        MovieStatistics.logClick(this.getContext(), "b_movie_qen5pcja_mc", val, this.getContext().getString(R.string.movie_cinema_cid_new));
    }

    public CinemaFilterPanel(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 653203)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 653203);
            return;
        }
        // Starts as [0, 0] until onRangeChanging fills it.
        this.selectedRange = new int[2];
    }

    /**
     * The static bridges below let the listener classes and the anonymous range listener reach
     * private members. Each one forwards its arguments unchanged to a single instance method.
     */
    public static void onResetClick(CinemaFilterPanel cinemaFilterPanel, final View view) {
        cinemaFilterPanel.handleReset(view);
    }

    public static void onConfirmClick(CinemaFilterPanel cinemaFilterPanel, final View v) {
        cinemaFilterPanel.onBlockClick(v);
    }

    public static String formatRangeFor(CinemaFilterPanel cinemaFilterPanel, int start, int end) {
        return cinemaFilterPanel.formatRange(start, end);
    }

    public static void reportTimeSelection(CinemaFilterPanel cinemaFilterPanel, String startTime, String endTime) {
        cinemaFilterPanel.trackTimeSelection(startTime, endTime);
    }

    public static int[] getSelectedRange(CinemaFilterPanel cinemaFilterPanel) {
        return cinemaFilterPanel.selectedRange;
    }

    public static TextView getTitleTips(CinemaFilterPanel cinemaFilterPanel) {
        return cinemaFilterPanel.titleTips;
    }

    public static void applyRange(CinemaFilterPanel cinemaFilterPanel, int start, int end) {
        cinemaFilterPanel.updateTimeLabels(start, end);
    }
}
