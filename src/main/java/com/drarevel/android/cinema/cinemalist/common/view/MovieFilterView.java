/*
 * Shows a row of five filter titles (area, nearest/sort, brand, time range, special effects) and
 * tracks which one has its filter dialog open. The constructor inflates the layout, finds each
 * container view and its text view, styles the text views and puts a click listener on every
 * container. A click goes through onTitleClick, which resets the titles, flips the shared expanded
 * flag, records selectedViewId and asks the TitleClickListener to show or hide the dialog. The
 * title setters rewrite a title from chosen MovieSubItem values and most then call refresh, which
 * redraws every arrow and collapses the row. Most methods first ask PatchProxy whether a redirect
 * handles the call and, if so, dispatch to it instead of running their own body.
 */
package com.drarevel.android.cinema.cinemalist.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.MovieSubItem;
import com.drarevel.android.cinema.util.ListUtils;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Actions;

public class MovieFilterView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drawable and color resource ids, all assigned in initResourceIds; they stay 0 until that
     * runs.
     */
    public int arrowDownDrawable;
    public int arrowDownSelectedDrawable;
    public int arrowUpSelectedDrawable;
    /**
     * May be null; notifyFilterDialog then does nothing, but the expanded state still changes.
     */
    public TitleClickListener titleClickListener;
    public int filterTextColor;
    public TextView brandTextView;
    public TextView areaTextView;
    public TextView nearestTextView;
    public TextView specialEffectsTextView;
    public TextView timeRangeTextView;
    public View brandView;
    public View areaView;
    public View nearestView;
    public View specialEffectsView;
    public View timeRangeView;
    /**
     * Id of the container clicked last (0 before any click); together with expanded it decides
     * whether a click opens or closes the dialog.
     */
    public int selectedViewId = 0;
    /**
     * True when at least one special-effects sub-filter is chosen; bindFilterListeners draws the
     * special-effects title from this flag instead of resetting it.
     */
    public boolean specialEffectsSelected = false;
    public boolean expanded = false;

    /**
     * Delegates to the two-argument constructor, which does all of the layout and listener setup.
     */
    public MovieFilterView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a2040fc94fa3e54f11a9e3434fe58649", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a2040fc94fa3e54f11a9e3434fe58649");
        }
    }

    public MovieFilterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6dffc58e36489431e92a444fb31657ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6dffc58e36489431e92a444fb31657ee");
            return;
        }
        // initResourceIds must run before the styling loop below, because the loop reads
        // filterTextColor and arrowDownDrawable, which would otherwise still be 0.
        inflate(context, R.layout.movie_filter_layout, this);
        initResourceIds();
        this.areaView = findViewById(R.id.movie_filter_area);
        this.areaTextView = (TextView) findViewById(R.id.filter_area_tv);
        this.nearestView = findViewById(R.id.movie_filter_nearest);
        this.nearestTextView = (TextView) findViewById(R.id.filter_nearest_tv);
        this.brandView = findViewById(R.id.movie_filter_brand);
        this.brandTextView = (TextView) findViewById(R.id.filter_brand_tv);
        this.timeRangeView = findViewById(R.id.movie_filter_time_range);
        this.timeRangeTextView = (TextView) findViewById(R.id.filter_time_range_tv);
        this.specialEffectsView = findViewById(R.id.movie_filter_special_effects);
        this.specialEffectsTextView = (TextView) findViewById(R.id.filter_special_effects_tv);
        // The sort title starts as the distance label; setSortPriceTitle and setSortDistanceTitle
        // switch it later.
        this.nearestTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_cinema_sort_distance));
        for (TextView textView : Arrays.asList(this.areaTextView, this.nearestTextView, this.brandTextView, this.timeRangeTextView, this.specialEffectsTextView)) {
            // Each text view is styled inside its own try, so an exception on one view is
            // swallowed and the remaining views are still styled.
            try {
                textView.setTextColor(androidx.core.content.ContextCompat.getColorStateList(getContext(), this.filterTextColor));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.arrowDownDrawable, 0);
            } catch (Exception ignored) {
            }
        }
        // Each title area toggles its filter dialog when clicked
        Observable.just(new Pair(this.areaView, this.areaTextView), new Pair(this.nearestView, this.nearestTextView), new Pair(this.brandView, this.brandTextView), new Pair(this.timeRangeView, this.timeRangeTextView), new Pair(this.specialEffectsView, this.specialEffectsTextView)).subscribe(pair -> bindTitleClick(this, pair));
    }

    /**
     * Fills the drawable and color fields with fixed resources; kept separate so the constructor
     * can set them before use.
     */
    private void initResourceIds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2f0076e17263edda94bba2994519c0d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2f0076e17263edda94bba2994519c0d7");
            return;
        }
        this.arrowDownDrawable = R.drawable.movie_cinema_ic_filter_arrow_down_default;
        this.arrowDownSelectedDrawable = R.drawable.movie_cinema_ic_filter_arrow_down_selected;
        this.arrowUpSelectedDrawable = R.drawable.movie_cinema_ic_filter_arrow_up_selected;
        this.filterTextColor = R.color.movie_cinema_color_filter_list_text_selector;
    }

    /**
     * Attaches a click listener to the pair's container (first), passing along its text view
     * (second); the container's id, not the text view's, is what selectedViewId later stores.
     */
    public static void bindTitleClick(MovieFilterView movieFilterView, Pair pair) {
        Object[] objArr = {movieFilterView, pair};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "2cdd882993f3839b24c0ca01910bc806", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "2cdd882993f3839b24c0ca01910bc806");
            return;
        }
        TextView textView = (TextView) pair.second;
        ((View) pair.first).setOnClickListener(clickedView -> onTitleClick(movieFilterView, pair, textView, clickedView));
    }

    /**
     * Toggle logic. Clicking area while collapsed sets expanded, marks area selected with the up
     * arrow, shows its dialog and stores its id. Clicking area again collapses and sends false.
     * Clicking brand while area is open resets area and shows brand with true, without sending a
     * false for area first.
     */
    public static void onTitleClick(MovieFilterView movieFilterView, Pair pair, TextView textView, View view) {
        Object[] objArr = {movieFilterView, pair, textView, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "bd5a69d78bea55324232f402d2d3b2a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "bd5a69d78bea55324232f402d2d3b2a9");
            return;
        }
        // Resets the four plain titles and redraws special effects before either branch, so only
        // the clicked title ends up highlighted.
        movieFilterView.bindFilterListeners();
        if (movieFilterView.expanded && movieFilterView.selectedViewId == view.getId()) {
            if (movieFilterView.selectedViewId == view.getId()) {
                movieFilterView.expanded = false;
                movieFilterView.notifyFilterDialog(view, movieFilterView.expanded);
            }
        } else {
            movieFilterView.expanded = true;
            ((TextView) pair.second).setSelected(true);
            movieFilterView.setArrowDrawable(textView, movieFilterView.arrowUpSelectedDrawable);
            movieFilterView.notifyFilterDialog(view, movieFilterView.expanded);
        }
        // Stored on every click, including a collapsing one, so the next click compares against
        // the latest container.
        movieFilterView.selectedViewId = view.getId();
    }

    /**
     * Looks the container up by id each time instead of using timeRangeView; visibility handling
     * is left to ViewUtils.setVisible.
     */
    public void setTimeRangeVisible(boolean visible) {
        Object[] objArr = {new Byte(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7f89111272b2d736183152e1b03b04e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7f89111272b2d736183152e1b03b04e8");
        } else {
            ViewUtils.setVisible(findViewById(R.id.movie_filter_time_range), visible);
        }
    }

    /**
     * Forwards the clicked container and the new expanded value; with no listener set, nothing
     * happens.
     */
    private void notifyFilterDialog(View view, boolean show) {
        Object[] objArr = {view, new Byte(show ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "be333130e487982e5f321e1e76ae5d73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "be333130e487982e5f321e1e76ae5d73");
        } else if (this.titleClickListener != null) {
            this.titleClickListener.showFilterDialog(view, show);
        }
    }

    /**
     * Draws the collapsed look: area, nearest, brand and time range become unselected with the
     * default arrow, while special effects keeps the selected arrow and selected state when
     * specialEffectsSelected is true.
     */
    private void bindFilterListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "55b97861c677f74be5accb58d81b7330", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "55b97861c677f74be5accb58d81b7330");
            return;
        }
        Observable.just(this.areaTextView, this.nearestTextView, this.brandTextView, this.timeRangeTextView).subscribe(textView -> resetTitle(this, textView), Actions.empty());
        setArrowDrawable(this.specialEffectsTextView, this.specialEffectsSelected ? this.arrowDownSelectedDrawable : this.arrowDownDrawable);
        this.specialEffectsTextView.setSelected(this.specialEffectsSelected);
    }

    /**
     * Per-title step of bindFilterListeners: clears selection and puts back the default down
     * arrow.
     */
    public static void resetTitle(MovieFilterView movieFilterView, TextView textView) {
        Object[] objArr = {movieFilterView, textView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "53f4df9e8ea8c3b64773bd59d3a90ab6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "53f4df9e8ea8c3b64773bd59d3a90ab6");
            return;
        }
        textView.setSelected(false);
        movieFilterView.setArrowDrawable(textView, movieFilterView.arrowDownDrawable);
    }

    /**
     * Collapses the row visually and in state but does not call the listener, so any open dialog
     * is not told to close; selectedViewId is kept.
     */
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9500f163ff229ba373d01ffb2641e6cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "9500f163ff229ba373d01ffb2641e6cc");
            return;
        }
        bindFilterListeners();
        this.expanded = false;
    }

    /**
     * Replaces only the right-hand compound drawable; left, top and bottom are cleared to 0.
     */
    private void setArrowDrawable(TextView textView, int i) {
        Object[] objArr = {textView, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "fcb25dc23f89cb3e1a82378d200b664b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "fcb25dc23f89cb3e1a82378d200b664b");
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
        }
    }

    public void setTitleClickListener(TitleClickListener listener) {
        this.titleClickListener = listener;
    }

    /**
     * A null item, or one whose name equals the "all" label, shows the default brand label;
     * otherwise the item's name is shown. refresh then collapses the row.
     */
    public void setBrandFilterTitle(MovieSubItem movieSubItem) {
        Object[] objArr = {movieSubItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6b2e4a74f8a6d28643e14511eadd47d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6b2e4a74f8a6d28643e14511eadd47d2");
            return;
        }
        String title = (movieSubItem == null || TextUtils.equals(movieSubItem.name, CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_all))) ? CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_brand) : movieSubItem.name;
        this.brandTextView.setText(title);
        refresh();
    }

    /**
     * Special effects counts as chosen when any of the three items is non-null, has an id other
     * than -1 and a name other than the "all" label. For example, if only the third item has id 5,
     * the flag becomes true; if all three are null, it becomes false.
     */
    public final void updateSpecialEffectsState(MovieSubItem movieSubItem, MovieSubItem movieSubItem2, MovieSubItem movieSubItem3) {
        Object[] objArr = {movieSubItem, movieSubItem2, movieSubItem3};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "127634ec562d3f1d67f2aae9f0eef2d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "127634ec562d3f1d67f2aae9f0eef2d0");
            return;
        }
        if (movieSubItem == null || movieSubItem.id == -1 || CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_all).equals(movieSubItem.name)) {
            if (movieSubItem2 == null || movieSubItem2.id == -1 || CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_all).equals(movieSubItem2.name)) {
                if (movieSubItem3 == null || movieSubItem3.id == -1 || CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_all).equals(movieSubItem3.name)) {
                    this.specialEffectsSelected = false;
                } else {
                    setArrowDrawable(this.specialEffectsTextView, this.arrowDownSelectedDrawable);
                    this.specialEffectsSelected = true;
                }
            } else {
                setArrowDrawable(this.specialEffectsTextView, this.arrowDownSelectedDrawable);
                this.specialEffectsSelected = true;
            }
        } else {
            setArrowDrawable(this.specialEffectsTextView, this.arrowDownSelectedDrawable);
            this.specialEffectsSelected = true;
        }
        // refresh redraws the special-effects arrow from the flag just set, so the arrow returns
        // to the default one when nothing is chosen.
        refresh();
    }

    /**
     * The second item takes priority: when it is non-null and not "all", its name is shown.
     * Otherwise the first item's name is shown, unless it is "all", in which case the area label
     * is shown. A null first item always gives the area label, even when the second is set.
     */
    public final void updateAreaTitle(MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
        String str;
        Object[] objArr = {movieSubItem, movieSubItem2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7b53d228f8d9f86431394f23ca20d19e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7b53d228f8d9f86431394f23ca20d19e");
            return;
        }
        if (movieSubItem != null) {
            if (movieSubItem2 == null || TextUtils.equals(movieSubItem2.name, CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_all))) {
                if (!TextUtils.equals(movieSubItem.name, CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_all))) {
                    str = movieSubItem.name;
                } else {
                    str = CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_area);
                }
            } else {
                str = movieSubItem2.name;
            }
        } else {
            str = CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_area);
        }
        this.areaTextView.setText(str);
        refresh();
    }

    /**
     * Does not call refresh, so arrows and the expanded state are left as they are.
     */
    public void setTimeRangeTitle(List<MovieSubItem> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ef4a0b17fe56df6fe2c139cf1b49666e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ef4a0b17fe56df6fe2c139cf1b49666e");
        } else if (isTimeRangeUnlimited(list)) {
            this.timeRangeTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_time_range));
        } else {
            // A list of several items shows the first name followed by an ellipsis, for example
            // two items named a and b give "a…"; a single item gives its name alone.
            String str = list.get(0).name;
            if (list.size() > 1) {
                str = str + "\u2026";
            }
            this.timeRangeTextView.setText(str);
        }
    }

    // Empty list, or a single item whose id is 100000000
    private boolean isTimeRangeUnlimited(List<MovieSubItem> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, false, "3e9dc11a00b40a3fc6724cd72361730e", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "3e9dc11a00b40a3fc6724cd72361730e")).booleanValue() : ListUtils.isEmpty(list) || (list.size() == 1 && list.get(0).id == 100000000);
    }

    /**
     * Shows the chosen sort item's name and then collapses the row through refresh.
     */
    public void setSortFilterTitle(MovieSubItem movieSubItem) {
        Object[] objArr = {movieSubItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c5d44310877d084f7f48b6825c48472e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c5d44310877d084f7f48b6825c48472e");
            return;
        }
        this.nearestTextView.setText(movieSubItem.name);
        refresh();
    }

    /**
     * Puts every title back to its default label and clears the special-effects flag before
     * refresh, so refresh draws all five arrows in their default state.
     */
    public final void resetAllTitles() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "77e9dda2e901774b477db5868bc1ca84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "77e9dda2e901774b477db5868bc1ca84");
            return;
        }
        this.brandTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_brand));
        this.nearestTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_cinema_sort_distance));
        this.specialEffectsTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_special_effect));
        this.areaTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_area));
        this.timeRangeTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_time_range));
        this.specialEffectsSelected = false;
        refresh();
    }

    /**
     * Only changes the text; unlike the other setters it does not call refresh.
     */
    public final void setSortPriceTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "64de181fe734e5cdbf07a999d43ae33c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "64de181fe734e5cdbf07a999d43ae33c");
        } else {
            this.nearestTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_cinema_sort_price));
        }
    }

    /**
     * Only changes the text; the expanded state and arrows are untouched.
     */
    public final void setSortDistanceTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "407c92aeb023fc1c2545a394f20b031f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "407c92aeb023fc1c2545a394f20b031f");
        } else {
            this.nearestTextView.setText(CopywriterProvider.getInstance(getContext()).getString(R.string.movie_cinema_sort_distance));
        }
    }

    /**
     * Implemented by the host to open the filter dialog for the given container when show is true
     * and close it when false.
     */
    public interface TitleClickListener {
        void showFilterDialog(View view, boolean show);
    }

    /**
     * Snapshot of the five title texts and the special-effects flag, filled by getState and read
     * by setState.
     */
    public static final class FilterState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CharSequence areaText;
        public CharSequence brandText;
        public CharSequence nearestText;
        public boolean specialEffectsSelected;
        public CharSequence specialEffectsText;
        public CharSequence timeRangeText;
    }

    /**
     * A null state does nothing; empty or null texts keep the current title. The special-effects
     * text view's selected state is set directly, and the specialEffectsSelected field is not
     * written here.
     */
    public void setState(FilterState filterState) {
        Object[] objArr = {filterState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "349f62253461265854cfb6e47117b1a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "349f62253461265854cfb6e47117b1a2");
        } else if (filterState != null) {
            if (!TextUtils.isEmpty(filterState.brandText)) {
                this.brandTextView.setText(filterState.brandText);
            }
            if (!TextUtils.isEmpty(filterState.areaText)) {
                this.areaTextView.setText(filterState.areaText);
            }
            if (!TextUtils.isEmpty(filterState.specialEffectsText)) {
                this.specialEffectsTextView.setText(filterState.specialEffectsText);
            }
            if (!TextUtils.isEmpty(filterState.nearestText)) {
                this.nearestTextView.setText(filterState.nearestText);
            }
            if (!TextUtils.isEmpty(filterState.timeRangeText)) {
                this.timeRangeTextView.setText(filterState.timeRangeText);
            }
            this.specialEffectsTextView.setSelected(filterState.specialEffectsSelected);
        }
    }

    /**
     * Reads the current title texts and the special-effects flag into a new FilterState that
     * setState can later take.
     */
    public FilterState getState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c3a9f9649ee34501082276102ef8b1c5", 4611686018427387904L)) {
            return (FilterState) PatchProxy.accessDispatch(objArr, this, redirect, false, "c3a9f9649ee34501082276102ef8b1c5");
        }
        FilterState filterState = new FilterState();
        filterState.brandText = this.brandTextView.getText();
        filterState.areaText = this.areaTextView.getText();
        filterState.specialEffectsText = this.specialEffectsTextView.getText();
        filterState.nearestText = this.nearestTextView.getText();
        filterState.timeRangeText = this.timeRangeTextView.getText();
        filterState.specialEffectsSelected = this.specialEffectsSelected;
        return filterState;
    }
}
