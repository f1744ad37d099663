/*
 * Shows a row of four filter titles for a cinema list (district, sort, brand, service) and tracks
 * which title's drop-down is open. Clicks go through onTitleClicked, which first repaints all
 * arrows with refreshIcons, then updates the shared expanded and selectedTitleId state and tells
 * the registered TitleClickListener whether that title's panel should open or close. The update
 * and set methods take the chosen MovieSubItem values, rewrite the matching title text and then
 * call collapse, which repaints the arrows and clears expanded without notifying the listener.
 * FilterState lets a caller save the four titles and the service highlight, then restore them
 * later. Most methods first ask PatchProxy, with a string key, whether a replacement is
 * registered; if one is, they dispatch to it and skip their own body.
 */
package com.sankuai.movie.cinema.filter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import rx.Observable;

public class MovieFilterView extends LinearLayout {
    /**
     * Patch hook that the PatchProxy checks in each method consult; the checks are written to work
     * whether or not it has been assigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView districtTitle;
    private TextView sortTitle;
    private TextView brandTitle;
    private TextView serviceTitle;

    /**
     * Optional. When it is null, open and close events are silently dropped.
     */
    private TitleClickListener titleClickListener;
    private int grayArrowDownRes;
    private int redArrowDownRes;
    private int redArrowUpRes;
    /**
     * Id of the title view clicked last. It starts at 0 and is never cleared, not even by
     * collapse, so it always names the most recently clicked title.
     */
    private int selectedTitleId;
    /**
     * Whether a screen type or special option is active. refreshIcons reads it to keep the service
     * title red and selected even while another title is highlighted.
     */
    private boolean serviceSelected;
    /**
     * True while some title's panel is considered open. Together with selectedTitleId it decides
     * whether a click opens or closes.
     */
    private boolean expanded;

    public MovieFilterView(Context context) {
        this(context, null);
        // The body has already run through the two-argument constructor, so there is no early
        // return here.
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, changeQuickRedirect, false, "2b900b76f894d05dc2125cda6ae37cbf", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2b900b76f894d05dc2125cda6ae37cbf", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attrs}, this, changeQuickRedirect, false, "182057ee90fd9da93273379246e99386", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "182057ee90fd9da93273379246e99386", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The arrow resources are also used directly as R.drawable constants in some methods, so
        // changing one of these fields alone does not change every arrow.
        grayArrowDownRes = R.drawable.movie_ic_filter_gray_arrow_down;
        redArrowDownRes = R.drawable.movie_ic_filter_red_arrow_down;
        redArrowUpRes = R.drawable.movie_ic_filter_red_arrow_up;
        selectedTitleId = 0;
        serviceSelected = false;
        expanded = false;

        setOrientation(VERTICAL);
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.movie_divider_horizontal));
        // A horizontal divider is drawn above and below the inflated row only, not between the
        // children.
        setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_END);

        // Inflates the layout straight into this view, so the findViewById calls below must come
        // after this step.
        inflate(context, R.layout.movie_filter_layout_my, this);

        districtTitle = (TextView) findViewById(R.id.movie_filter_area);
        districtTitle.setText(CopyWriter.getInstance().getString(R.string.movie_filter_title_district));

        sortTitle = (TextView) findViewById(R.id.movie_filter_nearest);
        sortTitle.setText(CopyWriter.getInstance().getString(R.string.movie_filter_nearest));

        brandTitle = (TextView) findViewById(R.id.movie_filter_brand);
        brandTitle.setText(CopyWriter.getInstance().getString(R.string.movie_filter_title_brand));

        serviceTitle = (TextView) findViewById(R.id.movie_filter_special_effects);
        serviceTitle.setText(CopyWriter.getInstance().getString(R.string.movie_filter_title_service));

        // Observable.just emits the four views synchronously, so every title has its click
        // listener before the constructor returns.
        Observable.just(districtTitle, sortTitle, brandTitle, serviceTitle).subscribe(this::bindTitleClick);
    }

    public final void bindTitleClick(TextView titleView) {
        if (PatchProxy.isSupport(new Object[]{titleView}, this, changeQuickRedirect, false, "cd1a1b084354eb7082ce67859d835de3", new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{titleView}, this, changeQuickRedirect, false, "cd1a1b084354eb7082ce67859d835de3", new Class[]{TextView.class}, Void.TYPE);
        } else {
            // The lambda receives the clicked view as v, so both arguments to onTitleClicked refer
            // to the same title.
            titleView.setOnClickListener(v -> onTitleClicked(titleView, v));
        }
    }

    /**
     * Example, starting collapsed: tapping district opens it with a red up arrow and notifies
     * (district, true). Tapping district again repaints it gray and notifies (district, false).
     * Tapping sort while district is open repaints district gray, opens sort and sends only (sort,
     * true). No close event is sent for district.
     */
    public final void onTitleClicked(TextView title, View titleSubFilters) {
        if (PatchProxy.isSupport(new Object[]{title, titleSubFilters}, this, changeQuickRedirect, false, "346c3484c74b8f8b71b0f76f4203b31e", new Class[]{TextView.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, titleSubFilters}, this, changeQuickRedirect, false, "346c3484c74b8f8b71b0f76f4203b31e", new Class[]{TextView.class, View.class}, Void.TYPE);
            return;
        }
        // Runs before the branch. A closing click therefore also ends with the title unselected
        // and its arrow gray.
        refreshIcons();

        // Opens when nothing is open, or when a different title than the last one is clicked,
        // which switches panels.
        if (!expanded || selectedTitleId != titleSubFilters.getId()) {
            expanded = true;
            titleSubFilters.setSelected(true);
            setArrowDrawable(title, R.drawable.movie_ic_filter_red_arrow_up);
            notifyListener(titleSubFilters, expanded);
        } else if (selectedTitleId == titleSubFilters.getId()) {

            expanded = false;
            notifyListener(titleSubFilters, expanded);
        }

        // Stored after the comparison above, so the test always uses the previously clicked id.
        selectedTitleId = titleSubFilters.getId();
    }

    private void notifyListener(View subFiltersTitle, boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{subFiltersTitle, new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2485a7be600f2ca3340cd4325edfe732", new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subFiltersTitle, new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2485a7be600f2ca3340cd4325edfe732", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else if (titleClickListener != null) {
            titleClickListener.onTitleClick(subFiltersTitle, expanded);
        }
    }

    /**
     * Puts the district, sort and brand titles back to unselected with gray down arrows. The
     * service title instead reflects serviceSelected: red down and selected when true, gray and
     * unselected otherwise. The empty error handler swallows any exception thrown while clearing a
     * title.
     */
    private void refreshIcons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07613b630317655579a7c21a14c8014c", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07613b630317655579a7c21a14c8014c", new Class[0], Void.TYPE);
            return;
        }
        Observable.just(districtTitle, sortTitle, brandTitle)
                .subscribe(this::clearTitleSelection, throwable -> {
                });
        setArrowDrawable(serviceTitle, serviceSelected ? redArrowDownRes : grayArrowDownRes);
        serviceTitle.setSelected(serviceSelected);
    }

    public final void clearTitleSelection(TextView myTitle) {
        if (PatchProxy.isSupport(new Object[]{myTitle}, this, changeQuickRedirect, false, "76461b93d374ac524da32bafc27173ab", new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{myTitle}, this, changeQuickRedirect, false, "76461b93d374ac524da32bafc27173ab", new Class[]{TextView.class}, Void.TYPE);
            return;
        }
        myTitle.setSelected(false);
        setArrowDrawable(myTitle, R.drawable.movie_ic_filter_gray_arrow_down);
    }

    /**
     * Closes the row visually and resets expanded, but does not call the listener. Callers that
     * hide a panel must do that themselves. Because expanded becomes false, the next tap on any
     * title opens it.
     */
    public final void collapse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d701cfaf8947afc2c07c2b9f5d3bb07b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d701cfaf8947afc2c07c2b9f5d3bb07b", new Class[0], Void.TYPE);
            return;
        }
        refreshIcons();
        expanded = false;
    }

    private void setArrowDrawable(TextView textView, int drawableResId) {
        if (PatchProxy.isSupport(new Object[]{textView, new Integer(drawableResId)}, this, changeQuickRedirect, false, "ea12bcbd56722f00afe733993d1875b1", new Class[]{TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, new Integer(drawableResId)}, this, changeQuickRedirect, false, "ea12bcbd56722f00afe733993d1875b1", new Class[]{TextView.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Places the drawable at the end (right) of the text using its intrinsic size; 0
            // removes the other compound drawables.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
        }
    }

    public void setTitleClickListener(TitleClickListener titleClickListener2) {
        titleClickListener = titleClickListener2;
    }

    public void setBrandFilterTitle(MovieSubItem subItem) {
        if (PatchProxy.isSupport(new Object[]{subItem}, this, changeQuickRedirect, false, "9b7798d65d9d209e7657da149f44ddb7", new Class[]{MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subItem}, this, changeQuickRedirect, false, "9b7798d65d9d209e7657da149f44ddb7", new Class[]{MovieSubItem.class}, Void.TYPE);
            return;
        }
        // A null item, or one whose name equals the localized "all" string, falls back to the
        // movie_filter_brand label. That string resource differs from the movie_filter_title_brand
        // label set in the constructor and by resetTitles.
        brandTitle.setText(subItem == null || TextUtils.equals(subItem.name, CopyWriter.getInstance().getString(R.string.movie_filter_all)) ? CopyWriter.getInstance().getString(R.string.movie_filter_brand) : subItem.name);

        collapse();
    }

    public interface TitleClickListener {
        /**
         * expanded is true when the panel for subFiltersTitle should be shown and false when it
         * should be hidden.
         */
        void onTitleClick(View subFiltersTitle, boolean expanded);
    }

    public void setSortFilterTitle(MovieSubItem subItem) {
        if (PatchProxy.isSupport(new Object[]{subItem}, this, changeQuickRedirect, false, "50cdbfcbbe3a641f9c1cedd0bfcd58f4", new Class[]{MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subItem}, this, changeQuickRedirect, false, "50cdbfcbbe3a641f9c1cedd0bfcd58f4", new Class[]{MovieSubItem.class}, Void.TYPE);
            return;
        }
        // subItem must not be null here, unlike the brand and district setters.
        sortTitle.setText(subItem.name);
        collapse();
    }

    public final void updateDistrictTitle(MovieSubItem areaItem, MovieSubItem subAreaItem) {
        if (PatchProxy.isSupport(new Object[]{areaItem, subAreaItem}, this, changeQuickRedirect, false, "4b4286db17561932357dfe4cec1ae7ef", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{areaItem, subAreaItem}, this, changeQuickRedirect, false, "4b4286db17561932357dfe4cec1ae7ef", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        String district;
        // The most specific name wins. For area "A" and sub-area "A-1" the title becomes "A-1". If
        // the sub-area is null or "all", it becomes "A". If the area is also "all", or the area is
        // null, the default district label is used.
        if (areaItem != null) {
            if (subAreaItem != null && !TextUtils.equals(subAreaItem.name, CopyWriter.getInstance().getString(R.string.movie_filter_all))) {
                district = subAreaItem.name;
            } else if (!TextUtils.equals(areaItem.name, CopyWriter.getInstance().getString(R.string.movie_filter_all))) {
                district = areaItem.name;
            } else {
                district = CopyWriter.getInstance().getString(R.string.movie_filter_title_district);
            }
        } else {
            district = CopyWriter.getInstance().getString(R.string.movie_filter_title_district);
        }
        districtTitle.setText(district);
        collapse();
    }

    public final void updateServiceTitle(MovieSubItem screenType, MovieSubItem special) {
        if (PatchProxy.isSupport(new Object[]{screenType, special}, this, changeQuickRedirect, false, "02ca28174fdca06f02e574ee66f41373", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{screenType, special}, this, changeQuickRedirect, false, "02ca28174fdca06f02e574ee66f41373", new Class[]{MovieSubItem.class, MovieSubItem.class}, Void.TYPE);
            return;
        }
        // A screen type counts as chosen when it is non-null, its id is not -1 and its name is not
        // the "all" string. Only if it fails is the special item checked the same way. Either one
        // makes the service title highlighted.
        if (screenType != null && screenType.id != -1 && !CopyWriter.getInstance().getString(R.string.movie_filter_all).equals(screenType.name)) {
            setArrowDrawable(serviceTitle, redArrowDownRes);
            serviceSelected = true;

        } else if (special != null && special.id != -1 && !CopyWriter.getInstance().getString(R.string.movie_filter_all).equals(special.name)) {
            setArrowDrawable(serviceTitle, redArrowDownRes);
            serviceSelected = true;
        } else {
            serviceSelected = false;
        }
        // collapse calls refreshIcons, which repaints the service arrow from serviceSelected. The
        // final arrow therefore follows the flag whichever branch ran.
        collapse();
    }

    /**
     * Restores every title to its default label and clears the service highlight. Because it ends
     * in collapse, every arrow ends up gray.
     */
    public final void resetTitles() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2bec8f1f61c742fe2483e148a698bb89", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2bec8f1f61c742fe2483e148a698bb89", new Class[0], Void.TYPE);
            return;
        }
        brandTitle.setText(CopyWriter.getInstance().getString(R.string.movie_filter_title_brand));
        sortTitle.setText(CopyWriter.getInstance().getString(R.string.movie_filter_title_sort));
        serviceTitle.setText(CopyWriter.getInstance().getString(R.string.movie_filter_title_service));
        districtTitle.setText(CopyWriter.getInstance().getString(R.string.movie_filter_title_district));
        serviceSelected = false;
        collapse();
    }

    public void setFilterState(FilterState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "e5efbab956d00dc77a9c78ce4f1c179b", new Class[]{FilterState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "e5efbab956d00dc77a9c78ce4f1c179b", new Class[]{FilterState.class}, Void.TYPE);
        } else if (state != null) {
            TradeViewUtils.setTextOrDefault(districtTitle, state.district, CopyWriter.getInstance().getString(R.string.movie_filter_title_district));
            TradeViewUtils.setTextOrDefault(brandTitle, state.brand, CopyWriter.getInstance().getString(R.string.movie_filter_title_brand));
            TradeViewUtils.setTextOrDefault(sortTitle, state.sort, CopyWriter.getInstance().getString(R.string.movie_filter_title_sort));
            TradeViewUtils.setTextOrDefault(serviceTitle, state.service, CopyWriter.getInstance().getString(R.string.movie_filter_title_service));
            serviceSelected = state.selected;
            serviceTitle.setSelected(serviceSelected);
        }
    }

    public FilterState getFilterState() {
        // Concatenating with "" turns each CharSequence title into a String. The constructor
        // argument order is brand, sort, service, district, which differs from the field order, so
        // keep calls in that order.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4bde458909e8a84797020d8ccb14a47", new Class[0], FilterState.class) ? (FilterState) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4bde458909e8a84797020d8ccb14a47", new Class[0], FilterState.class) : new FilterState("" + brandTitle.getText(), "" + sortTitle.getText(), "" + serviceTitle.getText(), "" + districtTitle.getText(), serviceSelected);
    }

    public static class FilterState {
        public String brand;
        public String district;
        public String service;
        public String sort;
        public boolean selected;

        /**
         * Empty constructor leaves every string null and selected false. setFilterState still
         * accepts such a state and passes the nulls to setTextOrDefault.
         */
        public FilterState() {
        }

        public FilterState(String homeBrandTitle, String allSortTitle, String allServiceTitle, String destinationTitle, boolean serviceSelected) {
            brand = homeBrandTitle;
            sort = allSortTitle;
            service = allServiceTitle;
            district = destinationTitle;
            selected = serviceSelected;
        }
    }
}
