/*
 * A filter panel with three option groups (service, hall type and show type) that a caller fills
 * with bindFilterInfo and reads back through the confirm listener. bindFilterInfo first merges the
 * caller's current selections into the option lists, so each earlier choice is shown. It then
 * either shows the empty state or builds one item view per option with populateGroup. Tapping an
 * item toggles it within its group and reports it to the filter listener with a type tag. Reset
 * reselects the "all" entries of every group, and confirm copies each group's selected view into
 * the selected fields, passes them to the confirm listener and calls dismiss().
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.util.ListUtils;
import com.drarevel.android.cinema.view.MovieFeatureGroupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action2;
import rx.functions.Action3;

public class MovieServiceFilterView extends MovieFilterContentViewBase {

    public LinearLayout filterContainer;
    public View emptyView;

    public TextView serviceTitle;
    public MovieFeatureGroupView serviceGroup;
    public TextView hallTitle;
    public MovieFeatureGroupView hallGroup;
    public TextView showTypeTitle;
    public MovieFeatureGroupView showTypeGroup;

    public View resetView;
    public View confirmView;

    /**
     * Option sections from the last bindFilterInfo call, each holding its choices in subItems;
     * null when the filter info lacks that section.
     */
    public MovieSubItem serviceInfo;
    public MovieSubItem hallTypeInfo;
    public MovieSubItem showTypeInfo;

    /**
     * Taken from the FilterSelection at bind time and overwritten on confirm; null means no choice
     * in that group.
     */
    public MovieSubItem selectedService;
    public MovieSubItem selectedHallType;
    public MovieSubItem selectedShowType;

    /**
     * Receives the three confirmed selections in service, hall type, show type order; any of them
     * may be null.
     */
    public Action3<MovieSubItem, MovieSubItem, MovieSubItem> confirmListener;
    /**
     * Receives each tapped item with its group tag ("service", "special" or an empty string), or a
     * new blank item with "reset" after a reset.
     */
    public Action2<MovieSubItem, String> filterListener;

    public MovieServiceFilterView(Context context) {
        super(context);

        initViews();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_service;
    }

    private void initViews() {
        filterContainer = (LinearLayout) super.findViewById(R.id.service_filter_container);
        emptyView = super.findViewById(R.id.service_empty);

        serviceTitle = (TextView) super.findViewById(R.id.service_title);
        serviceGroup = (MovieFeatureGroupView) super.findViewById(R.id.service_group);

        hallTitle = (TextView) super.findViewById(R.id.hall_title);
        hallGroup = (MovieFeatureGroupView) super.findViewById(R.id.hall_group);

        showTypeTitle = (TextView) super.findViewById(R.id.show_type_title);
        showTypeGroup = (MovieFeatureGroupView) super.findViewById(R.id.show_type_group);

        resetView = super.findViewById(R.id.reset);
        confirmView = findViewById(R.id.confirm);

        // Reset and confirm clicks go to resetFilter and confirmSelection.
        resetView.setOnClickListener(MovieServiceFilterView.this::onResetClicked);
        confirmView.setOnClickListener(MovieServiceFilterView.this::onConfirmClicked);
    }

    /**
     * Returns this for chaining. The passed filterInfo is changed in place by mergeSelections, so
     * the caller's object gains any selected item that was missing from its options.
     */
    public final MovieServiceFilterView bindFilterInfo(MovieCinemaFilterInfo filterInfo, FilterSelection filterSelection) {
        filterInfo = mergeSelections(filterInfo, filterSelection);

        serviceInfo = filterInfo != null ? filterInfo.service : null;
        hallTypeInfo = filterInfo != null ? filterInfo.hallType : null;
        showTypeInfo = filterInfo != null ? filterInfo.showType : null;

        // The empty state is shown only when all three sections are null or have no options; one
        // non-empty section is enough to show the container.
        if ((serviceInfo == null || ListUtils.isEmpty(serviceInfo.subItems))
                && (hallTypeInfo == null || ListUtils.isEmpty(hallTypeInfo.subItems))
                && (showTypeInfo == null || ListUtils.isEmpty(showTypeInfo.subItems))) {
            showEmptyState();
            return this;
        }

        filterContainer.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        resetView.setVisibility(VISIBLE);

        // The last argument is the tag handed to filterListener for taps in that group.
        populateGroup(serviceInfo, selectedService, serviceTitle, serviceGroup,"service");
        populateGroup(hallTypeInfo, selectedHallType, hallTitle, hallGroup,"special");
        populateGroup(showTypeInfo, selectedShowType, showTypeTitle, showTypeGroup,"");

        return this;
    }

    private void showEmptyState() {
        filterContainer.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        resetView.setVisibility(GONE);
    }

    public final MovieServiceFilterView setConfirmListener(Action3<MovieSubItem, MovieSubItem, MovieSubItem> confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public final MovieServiceFilterView setFilterListener(Action2<MovieSubItem, String> filterListener) {
        this.filterListener = filterListener;
        return this;
    }

    /**
     * Clears groupView, then adds one item view per non-null option. A missing or empty option
     * list hides both title and group.
     */
    private void populateGroup(MovieSubItem subItem, MovieSubItem seletedSubItem, View titleView, MovieFeatureGroupView groupView, String type) {
        groupView.removeAllViews();
        if (subItem == null || ListUtils.isEmpty(subItem.subItems)) {
            titleView.setVisibility(GONE);
            groupView.setVisibility(GONE);
            return;
        }

        for (MovieSubItem item : subItem.subItems) {
            if (item == null) {
                continue;
            }
            MovieServiceFilterItemView itemView = new MovieServiceFilterItemView(getContext());
            itemView.setData(item);
            itemView.setOnClickListener(v -> notifyItemSelected(groupView, item, type, v));

            // Matches on id only, unlike containsItem, which also compares names; a selection with
            // id 3 marks every option whose id is 3.
            itemView.setSelected(seletedSubItem != null && seletedSubItem.id == item.id);
            groupView.addView(itemView);
        }

        // Nothing selected yet: fall back to the "all" option
        if (findSelectedItem(groupView) == null) {
            // If the group has no "all" entry, resetGroup leaves it with nothing selected.
            resetGroup(groupView);
        }

        titleView.setVisibility(VISIBLE);
        groupView.setVisibility(VISIBLE);
    }

    private void notifyItemSelected(MovieFeatureGroupView groupView, MovieSubItem data, String type, View selectedView) {
        toggleSelection(groupView, selectedView);

        if (filterListener != null && data != null) {
            filterListener.call(data, type);
        }
    }

    /**
     * Clears every other child and flips the tapped one, so at most one item per group is selected
     * and tapping a selected item clears the group.
     */
    private void toggleSelection(MovieFeatureGroupView groupView, View selectedView) {
        for (int i = 0; i < groupView.getChildCount(); i++) {
            View childView = groupView.getChildAt(i);
            childView.setSelected(selectedView == childView && !childView.isSelected());
        }
    }

    /**
     * Returns the first selected child, or null. The cast holds because populateGroup adds only
     * MovieServiceFilterItemView children.
     */
    private MovieServiceFilterItemView findSelectedItem(MovieFeatureGroupView groupView) {
        for (int i = 0; i < groupView.getChildCount(); i++) {
            if (groupView.getChildAt(i).isSelected()) {
                return (MovieServiceFilterItemView) groupView.getChildAt(i);
            }
        }

        return null;
    }

    private void onResetClicked(View view) {
        resetFilter();
    }

    private void onConfirmClicked(View view) {
        confirmSelection();
    }

    private void resetFilter() {
        resetGroup(serviceGroup);
        resetGroup(hallGroup);
        resetGroup(showTypeGroup);

        if (filterListener != null) {
            // One notification covers all three groups, carrying a blank item with id 0 and a null
            // name.
            filterListener.call(new MovieSubItem(), "reset");
        }
    }

    // Selects only the "all" entries (matched by label or by id -1)
    private void resetGroup(MovieFeatureGroupView groupView) {
        if (groupView == null) {
            return;
        }

        for (int i = 0; i < groupView.getChildCount(); i++) {
            MovieServiceFilterItemView itemView = (MovieServiceFilterItemView) groupView.getChildAt(i);
            // An item counts as "all" when its name equals the localized label or its id is -1;
            // every other item is deselected.
            if (TextUtils.equals(itemView.getData().name, CopywriterProvider.getInstance(getContext()).getString(R.string.movie_filter_all))
                    || itemView.getData().id == -1) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }
    }

    /**
     * A group with no selected view puts null into its slot and its selected field.
     */
    private void confirmSelection() {
        MovieServiceFilterItemView selectedItemView = findSelectedItem(serviceGroup);
        selectedService = selectedItemView != null ? selectedItemView.getData() : null;

        selectedItemView = findSelectedItem(hallGroup);
        selectedHallType = selectedItemView != null ? selectedItemView.getData() : null;

        selectedItemView = findSelectedItem(showTypeGroup);
        selectedShowType = selectedItemView != null ? selectedItemView.getData() : null;

        if (confirmListener != null) {
            confirmListener.call(selectedService, selectedHallType, selectedShowType);
        }

        // Runs after the listener call, so the listener sees the panel before dismiss().
        dismiss();
    }

    // Ensures the current selections are present among the available options
    private MovieCinemaFilterInfo mergeSelections(MovieCinemaFilterInfo filterInfo, FilterSelection filterSelection) {
        // These fields are replaced on every bind, so a confirmed choice is dropped unless the
        // caller passes it back in filterSelection.
        selectedHallType = filterSelection != null ? filterSelection.hallType : null;
        selectedService = filterSelection != null ? filterSelection.service : null;
        selectedShowType = filterSelection != null ? filterSelection.showType : null;

        if (filterInfo != null) {
            if (selectedService != null) {
                if (filterInfo.service == null) {
                    // A missing service section is created empty and gets a growable list below,
                    // unlike the hall and show sections.
                    filterInfo.service = new MovieSubItem();
                }

                if (filterInfo.service.subItems == null) {
                    filterInfo.service.subItems = new ArrayList<>();
                }

                if (!containsItem(filterInfo.service.subItems, selectedService)) {
                    filterInfo.service.subItems.add(selectedService);
                }
            }

            if (selectedHallType != null) {
                if (filterInfo.hallType == null) {
                    filterInfo.hallType = new MovieSubItem();
                    // The new list already holds the selection, so containsItem finds it and the
                    // add below is skipped; a singleton list cannot grow.
                    filterInfo.hallType.subItems = Collections.singletonList(selectedHallType);
                }

                if (filterInfo.hallType.subItems == null) {
                    filterInfo.hallType.subItems = new ArrayList<>();
                }

                if (!containsItem(filterInfo.hallType.subItems, selectedHallType)) {
                    filterInfo.hallType.subItems.add(selectedHallType);
                }
            }

            if (selectedShowType != null) {
                if (filterInfo.showType == null) {
                    filterInfo.showType = new MovieSubItem();
                    filterInfo.showType.subItems = Collections.singletonList(selectedShowType);
                }

                if (filterInfo.showType.subItems == null) {
                    filterInfo.showType.subItems = new ArrayList<>();
                }

                if (!containsItem(filterInfo.showType.subItems, selectedShowType)) {
                    filterInfo.showType.subItems.add(selectedShowType);
                }
            }
        }

        return filterInfo;
    }

    /**
     * Matches on both id and name and skips null entries; subItem must be non-null, which holds
     * because each caller checks it first. An entry with id 5 and name "IMAX" does not match a
     * selection with id 5 and a null name, so that selection is appended as a second option.
     */
    private boolean containsItem(List<MovieSubItem> subItems, MovieSubItem subItem) {
        for (MovieSubItem item : subItems) {
            if (item == null) {
                continue;
            }

            if (item.id == subItem.id && TextUtils.equals(item.name, subItem.name)) {
                return true;
            }
        }

        return false;
    }
}
