/*
 * Renders a bar of five filter titles (area, sort, brand, time range, special effects) and tracks
 * which title has its dropdown open. A click on a title's container runs onFilterTitleClick, which
 * resets every arrow, flips panelOpen and asks the FilterDialogListener to show or hide the dialog
 * for that container. The update methods turn chosen MovieSubItem values into title text, falling
 * back to copy-writer placeholders, and most of them end in collapse so arrows are re-derived and
 * panelOpen is cleared without notifying the listener. panelOpen, selectedFilterId and
 * hasSpecialEffectSelection are the state each refresh reads; getState and setState move the title
 * texts and the selection flag out and back in.
 */
package com.meituan.android.movie.tradebase.cinemalist.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.sankuai.model.CollectionUtils;
import com.drarevel.android.cinema.util.ViewUtils;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Actions;

public class MovieFilterView extends LinearLayout{
    /**
     * Drawable and color resource ids, filled by initDrawableIds; they stay 0 until the
     * constructor calls it.
     */
    public int arrowDownDefaultIcon;
    public int arrowDownSelectedIcon;
    public int arrowUpSelectedIcon;
    public int filterTextColorSelector;

    public View areaContainer;
    public TextView areaText;
    public TextView brandText;
    public View nearestContainer;
    public View brandContainer;
    public TextView nearestText;
    public TextView timeRangeText;
    public View timeRangeContainer;
    public TextView specialEffectsText;
    public View specialEffectsContainer;
    /**
     * View id of the container clicked last; it starts at 0, which matches no container until the
     * first click stores a real id.
     */
    public int selectedFilterId = 0;
    public boolean panelOpen = false;
    /**
     * Drives the special-effects arrow and selected look on every refresh, since that title alone
     * is not simply reset to the default arrow.
     */
    public boolean hasSpecialEffectSelection = false;
    public FilterDialogListener titleClickListener;
    /**
     * Working copy of the special-effects summary inside updateSpecialEffectText; it is set to
     * null before that method returns.
     */
    public String pendingSummary = "";
    /**
     * Summary from the previous updateSpecialEffectText call, used to report whether the text
     * changed; the first call compares against "".
     */
    public String lastSummary = "";
    /**
     * Sort label that resetFilters restores; setPriceSort and setDistanceSort switch it, while
     * setSortFilterTitle only changes the visible text.
     */
    public String nearestLabel = CopyWriterManager.getInstance(getContext()).getText(R.string.movie_cinema_sort_distance);

    public MovieFilterView(Context context) {
        this(context, null);
    }

    public MovieFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.movie_filter_layout, this);
        // Must run before the loop below, which reads the color selector and the default arrow id.
        initDrawableIds();
        areaContainer = findViewById(R.id.movie_filter_area);
        areaText = (TextView) findViewById(R.id.filter_area_tv);
        nearestContainer = this.findViewById(R.id.movie_filter_nearest);
        nearestText = (TextView) this.findViewById(R.id.filter_nearest_tv);
        brandContainer = this.findViewById(R.id.movie_filter_brand);
        brandText = (TextView) findViewById(R.id.filter_brand_tv);
        timeRangeContainer = this.findViewById(R.id.movie_filter_time_range);
        timeRangeText = (TextView) findViewById(R.id.filter_time_range_tv);
        specialEffectsContainer = this.findViewById(R.id.movie_filter_special_effects);
        specialEffectsText = (TextView) findViewById(R.id.filter_special_effects_tv);
        nearestText.setText(CopyWriterManager.getInstance(getContext()).getText(R.string.movie_cinema_sort_distance));
        // Each title gets the color selector and a down arrow on the right; a failure on one title
        // is swallowed so the rest are still styled.
        for (TextView tv : Arrays.asList(new TextView[]{areaText, nearestText, brandText, timeRangeText, specialEffectsText})) {
            try {
                tv.setTextColor(androidx.core.content.ContextCompat.getColorStateList(this.getContext(), filterTextColorSelector));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowDownDefaultIcon, 0);
            } catch (Exception e) {
            //ignore
            }
        }
        // Emits the five container/title pairs synchronously, so every click handler is bound by
        // the time the constructor returns.
        Observable.just(
                new Pair<>(areaContainer, areaText),
                new Pair<>(nearestContainer, nearestText),
                new Pair<>(brandContainer, brandText),
                new Pair<>(timeRangeContainer, timeRangeText),
                new Pair<>(specialEffectsContainer, specialEffectsText))
                .subscribe(pair -> {
                    TextView title = pair.second;
                    bindFilterClick(pair.first, title);
                });
    }

    private void bindFilterClick(final View target, final TextView title) {
        target.setOnClickListener(clicked -> onFilterTitleClick(title, clicked));
    }

    /**
     * refreshFilterState runs first, so every title is shown closed before the clicked one is
     * marked. Example: area clicked with the panel closed opens it (listener gets true); area
     * again closes it (false); brand clicked while area is open opens brand with true, and no
     * false is sent for area.
     */
    private void onFilterTitleClick(TextView title, View target) {

        refreshFilterState();
        // Closing needs both an open panel and the same container as the last click; any other
        // click opens.
        if (panelOpen && selectedFilterId == target.getId()) {
            if (selectedFilterId == target.getId()) {
                panelOpen = false;
                showDialog(target, panelOpen);
            }
        } else {
            panelOpen = true;
            // Marks only the clicked title selected with an up arrow; for special effects this
            // overrides the look that refreshFilterState just applied.
            title.setSelected(true);
            setRightDrawable(title, arrowUpSelectedIcon);
            showDialog(target, panelOpen);
        }
        // Recorded after either branch, so the next click is compared against this container.
        selectedFilterId = target.getId();
    }

    private void initDrawableIds() {
        arrowDownDefaultIcon = R.drawable.movie_cinema_ic_filter_arrow_down_default;
        arrowDownSelectedIcon = R.drawable.movie_cinema_ic_filter_arrow_down_selected;
        arrowUpSelectedIcon = R.drawable.movie_cinema_ic_filter_arrow_up_selected;
        filterTextColorSelector = R.color.movie_cinema_color_filter_list_text_selector;
    }

    public void setTimeRangeVisible(final boolean visible) {
        ViewUtils.setVisible(this.findViewById(R.id.movie_filter_time_range), visible);
    }

    /**
     * Without a registered listener a click only changes arrows and panelOpen.
     */
    private void showDialog(final View target, final boolean panelOpen) {
        if (titleClickListener != null) {
            titleClickListener.showFilterDialog(target, panelOpen);
        }
    }

    /**
     * The four plain titles go back to unselected with a default arrow; errors are ignored by the
     * empty action. Special effects instead keeps a selected arrow while hasSpecialEffectSelection
     * is true.
     */
    private void refreshFilterState() {
        Observable.just(areaText, nearestText, brandText, timeRangeText).subscribe(textView -> resetIndicator(this, textView), Actions.empty());
        setRightDrawable(specialEffectsText, hasSpecialEffectSelection ? arrowDownSelectedIcon : arrowDownDefaultIcon);
        specialEffectsText.setSelected(hasSpecialEffectSelection);
    }

    private static void resetIndicator(final MovieFilterView filterView, TextView view) {
        view.setSelected(false);
        filterView.setRightDrawable(view, filterView.arrowDownDefaultIcon);
    }

    /**
     * Resets the arrows and marks the panel closed without calling the listener, so the next click
     * on any title opens it again.
     */
    public void collapse() {
        this.refreshFilterState();
        this.panelOpen = false;
    }

    private void setRightDrawable(final TextView textView, final int drawableTopIcon) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableTopIcon, 0);
    }

    public void setTitleClickListener(final FilterDialogListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public interface FilterDialogListener {
        void showFilterDialog(View targetView, boolean show);
    }

    /**
     * A null item or one named like the movie_filter_all text shows the brand placeholder; any
     * other item shows its own name.
     */
    public void setBrandFilterTitle(final MovieSubItem filterItem) {
        String title = filterItem == null
                || TextUtils.equals(filterItem.name,
                                    CopyWriterManager.getInstance(getContext()).getText(R.string.movie_filter_all))
                ? CopyWriterManager.getInstance(getContext()).getText(R.string.movie_filter_brand)
                : filterItem.name;
        brandText.setText(title);
        this.collapse();
    }

    // Returns whether the special-effect summary text differs from the previous one.
    public final boolean updateSpecialEffectText(MovieSubItem subFilterItem,
                                            final MovieSubItem subFilterItem2,
                                            final MovieSubItem subFilterItem3,
                                            final MovieSubItem subFilterItem4) {
        StringBuilder desBuilder = new StringBuilder();

        if (subFilterItem != null &&
                subFilterItem.id != -1 &&
                !CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_all).equals(subFilterItem.name)) {
            setRightDrawable(specialEffectsText, arrowDownSelectedIcon);
            hasSpecialEffectSelection = true;
        } else {
            if ((subFilterItem4 != null && !subFilterItem4.code.equals("all")) && !CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_all).equals(subFilterItem4.name)) {
                setRightDrawable(specialEffectsText, arrowDownSelectedIcon);
                hasSpecialEffectSelection = true;
            } else if ((subFilterItem3 != null && !subFilterItem3.code.equals("all")) && !CopyWriterManager.getInstance(getContext()).getText(R.string.movie_filter_all).equals(subFilterItem3.name)) {
                setRightDrawable(specialEffectsText, arrowDownSelectedIcon);
                hasSpecialEffectSelection = true;
            } else if ((subFilterItem2 != null && !subFilterItem2.code.equals("all")) && !CopyWriterManager.getInstance(getContext()).getText(R.string.movie_filter_all).equals(subFilterItem2.name)) {
                setRightDrawable(specialEffectsText, arrowDownSelectedIcon);
                hasSpecialEffectSelection = true;
            } else {
                // The arrow is not changed here; the collapse call below re-applies it from this
                // flag, which also replaces the arrows set in the branches above.
                hasSpecialEffectSelection = false;
            }

        }

        // Summary order is one, four, three, two, joined with a full-width comma and skipping null
        // or all-named items; unlike the selection rule, the first item's id is not checked.
        // Example: "IMAX", all, "Dolby", null gives "IMAX，Dolby".
        if (subFilterItem != null &&
                !CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_all).equals(subFilterItem.name)) {
            desBuilder.append(subFilterItem.name);
        }

        if (subFilterItem4 != null &&
                !CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_all).equals(subFilterItem4.name)) {
            desBuilder.append(
                    TextUtils.isEmpty(desBuilder.toString()) ? subFilterItem4.name : "，" + subFilterItem4.name);
        }

        if (subFilterItem3 != null&&
                !CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_all).equals(subFilterItem3.name)) {
            desBuilder.append(
                    (TextUtils.isEmpty(desBuilder.toString())) ?
                            subFilterItem3.name :
                            "，" + subFilterItem3.name);
        }

        if (subFilterItem2 != null&&
                !CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_all).equals(subFilterItem2.name)) {
            desBuilder.append(
                    (TextUtils.isEmpty(desBuilder.toString())) ?
                            subFilterItem2.name :
                            "，" + subFilterItem2.name);
        }

        pendingSummary = desBuilder.toString();
        if(!TextUtils.isEmpty(pendingSummary)) {
            specialEffectsText.setText(pendingSummary);
        } else {
            // No named item leaves the special-effects placeholder as the title.
            specialEffectsText.setText(CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_special_effect));
        }

        this.collapse();

        // Both branches store the new summary as lastSummary; only the result differs, so a
        // repeated empty or identical selection returns false.
        if (lastSummary.equals(pendingSummary)) {
            lastSummary = pendingSummary;
            pendingSummary = null;
            return false;
        } else {
            lastSummary = pendingSummary;
            pendingSummary = null;
            return true;
        }
    }

    /**
     * The region name wins only when a district is given too; a null district shows the area
     * placeholder whatever the region is.
     */
    public final void updateAreaText(MovieSubItem districtItem, MovieSubItem regionItem) {
        String title;
        if (districtItem != null) {
            if (regionItem != null && !TextUtils.equals(regionItem.name, CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_all))) {
                title = regionItem.name;
            } else if (!TextUtils.equals(districtItem.name, CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_all))) {
                title = districtItem.name;
            } else {
                title = CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_area);
            }
        } else {
            title = CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_area);
        }
        areaText.setText(title);
        this.collapse();
    }

    /**
     * An empty list, or a single item with id 100000000, shows the placeholder; otherwise the
     * first name is shown, with "…" added when more items follow, e.g. two items "A", "B" give
     * "A…". Unlike the other setters this does not collapse.
     */
    public void setTimeRangeTitle(List<MovieSubItem> filterItems) {
        if (isAllTimeRange(filterItems)) {
            timeRangeText.setText(CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_time_range));
        } else {
            String title = filterItems.get(0).name;
            if (filterItems.size() > 1) {
                title += "…";
            }

            timeRangeText.setText(title);
        }
    }

    private boolean isAllTimeRange(List<MovieSubItem> filterItems) {
        return CollectionUtils.isEmpty(filterItems) || (filterItems.size() == 1 && filterItems.get(0).id == 100000000);
    }

    /**
     * sortItem is dereferenced, so it must not be null; nearestLabel is left as is, so
     * resetFilters still restores the price or distance label.
     */
    public void setSortFilterTitle(final MovieSubItem sortItem) {
        nearestText.setText(sortItem.name);
        this.collapse();
    }

    /**
     * Snapshot of the five title texts plus the special-effects selection flag, produced by
     * getState and consumed by setState.
     */
    public static final class MovieFilterState {
        public CharSequence brandLabel;
        public CharSequence areaLabel;
        public CharSequence specialEffectsLabel;
        public CharSequence sortLabel;
        public CharSequence timeRangeLabel;
        public boolean selected;
    }

    /**
     * Restores every placeholder, with the sort title taken from nearestLabel, and clears the
     * special-effects selection before collapsing.
     */
    public final void resetFilters() {
        brandText.setText(CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_brand));
        nearestText.setText(nearestLabel);
        specialEffectsText.setText(CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_special_effect));
        areaText.setText(CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_area));
        timeRangeText.setText(CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_filter_time_range));
        hasSpecialEffectSelection = false;
        specialEffectsText.setSelected(hasSpecialEffectSelection);
        this.collapse();
    }

    /**
     * Updates the restore label and the visible sort text together; no collapse follows.
     */
    public final void setPriceSort() {
        nearestLabel = CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_cinema_sort_price);
        nearestText.setText(CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_cinema_sort_price));
    }

    public final void setDistanceSort() {
        nearestLabel = CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_cinema_sort_distance);
        nearestText.setText(CopyWriterManager.getInstance(this.getContext()).getText(R.string.movie_cinema_sort_distance));
    }

    /**
     * A null state is ignored, and empty labels keep the current text. Only the view's selected
     * look is set from state.selected; hasSpecialEffectSelection stays unchanged, so the next
     * refresh re-derives that look from the field.
     */
    public void setState(MovieFilterState state) {
        if (state == null) {
            return;
        }
        if (!TextUtils.isEmpty(state.brandLabel)) {
            brandText.setText(state.brandLabel);
        }
        if (!TextUtils.isEmpty(state.areaLabel)) {
            areaText.setText(state.areaLabel);
        }
        if (!TextUtils.isEmpty(state.specialEffectsLabel)) {
            specialEffectsText.setText(state.specialEffectsLabel);
        }
        if (!TextUtils.isEmpty(state.sortLabel)) {
            nearestText.setText(state.sortLabel);
        }
        if (!TextUtils.isEmpty(state.timeRangeLabel)) {
            timeRangeText.setText(state.timeRangeLabel);
        }
        specialEffectsText.setSelected(state.selected);
    }

    /**
     * Reads the texts currently shown, so placeholders are captured too, and takes the selection
     * flag from hasSpecialEffectSelection rather than from the view.
     */
    public MovieFilterState getState() {
        MovieFilterState state = new MovieFilterState();
        state.brandLabel = brandText.getText();
        state.areaLabel = areaText.getText();
        state.specialEffectsLabel = specialEffectsText.getText();
        state.sortLabel = nearestText.getText();
        state.timeRangeLabel = timeRangeText.getText();
        state.selected = hasSpecialEffectSelection;
        return state;
    }

}
