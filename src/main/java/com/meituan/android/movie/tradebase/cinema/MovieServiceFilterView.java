/*
 * Builds a filter panel with three option groups (service, hall type and show type) from a cinema
 * filter info object and a prior selection. bindData first merges the prior selections into the
 * info's option lists, then fills each group with item views and preselects matching items,
 * falling back to "all" items. Clicking an item toggles it within its group and reports it through
 * the select callback. Reset restores the "all" defaults. Confirm stores each group's selected
 * item in the selected fields and passes all three to the confirm callback; either callback may be
 * null and is then skipped.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.sankuai.model.CollectionUtils;
import java.util.ArrayList;
import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;

import java.util.Collections;
import java.util.List;

import rx.functions.Action2;
import rx.functions.Action3;

/**
 * Sets up Movie service-filter views and wires click handlers for selection.
 */
public class MovieServiceFilterView extends MovieFilterContentViewBase {

    /**
     * Holds the three groups; it is hidden and serviceEmptyHint shown when no group has any
     * options.
     */
    public LinearLayout serviceWrapper;
    public View serviceEmptyHint;
    public TextView serviceName;
    public MovieFeatureGroupView serviceGroup;
    public TextView hallName;
    public MovieFeatureGroupView hallGroup;
    public TextView showTypeName;
    public MovieFeatureGroupView showTypeGroup;

    public View confirmBtn;
    public View resetBtn;

    /**
     * Selections from the last bindData or confirm; bindData uses them to preselect items, and
     * confirmSelections overwrites them.
     */
    public MovieSubItem moviePropertySelectedHall, moviePropertySelectedService,
                         moviePropertySelectedShowType;
    /**
     * Option roots taken from the filter info; the subItems of each fill the matching group.
     */
    public MovieSubItem moviePropertyService, moviePropertyHall, moviePropertyShowType;

    /**
     * Receives service, hall and show type in that order; any of them is null when its group has
     * no selected item.
     */
    public Action3<MovieSubItem, MovieSubItem, MovieSubItem> callback;

    /**
     * Receives the clicked item with a group tag: "service", "special", "" for show type, or a
     * fresh empty item with "reset".
     */
    public Action2<MovieSubItem, String> callback2;

    public MovieServiceFilterView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_service;
    }

    /**
     * Runs once from the constructor, so every id looked up here must exist in the content layout;
     * resetBtn and confirmBtn are used without null checks.
     */
    private void initViews() {
        serviceWrapper = (LinearLayout) super.findViewById(R.id.service_filter_container);
        serviceEmptyHint = super.findViewById(R.id.service_empty);
        serviceName = (TextView) super.findViewById(R.id.service_title);
        serviceGroup = (MovieFeatureGroupView) super.findViewById(R.id.service_group);
        hallName = (TextView) super.findViewById(R.id.hall_title);
        hallGroup = (MovieFeatureGroupView) super.findViewById(R.id.hall_group);
        showTypeName = (TextView) super.findViewById(R.id.show_type_title);
        showTypeGroup = (MovieFeatureGroupView) super.findViewById(R.id.show_type_group);
        resetBtn = super.findViewById(R.id.reset);
        confirmBtn = findViewById(R.id.confirm);
        resetBtn.setOnClickListener(v -> resetSelections());
        confirmBtn.setOnClickListener(v -> confirmSelections());
    }

    /**
     * Merging runs first and edits the passed info in place, so a prior selection that is missing
     * from the options still gets an item to show as selected. The empty state appears only when
     * all three roots lack subItems. For example, two service items with a null hall and an empty
     * dim show just the service group, because fillGroup hides the other two.
     */
    public final MovieServiceFilterView bindData(MovieCinemaFilterInfo cinemaFilterInfo,
            MovieFilterSelection selection) {
        mergeWithSelection(cinemaFilterInfo, selection);
        this.moviePropertyService = (cinemaFilterInfo != null ? cinemaFilterInfo.service : null);
        this.moviePropertyHall = (cinemaFilterInfo != null ? cinemaFilterInfo.hallType : null);
        this.moviePropertyShowType = (cinemaFilterInfo != null ? cinemaFilterInfo.dim : null);
        if ((this.moviePropertyService == null ||
                CollectionUtils.isEmpty(this.moviePropertyService.subItems)) &&
                (this.moviePropertyHall == null ||
                        CollectionUtils.isEmpty(this.moviePropertyHall.subItems)) &&
                (this.moviePropertyShowType == null ||
                        CollectionUtils.isEmpty(this.moviePropertyShowType.subItems))) {
            showEmptyState();
        } else {
            this.serviceWrapper.setVisibility(View.VISIBLE);
            this.serviceEmptyHint.setVisibility(View.GONE);
            this.resetBtn.setVisibility(View.VISIBLE);
            // The string passed last becomes the tag sent to callback2 when an item in that group
            // is clicked.
            fillGroup(this.moviePropertyService, this.moviePropertySelectedService, this.serviceName, this.serviceGroup, "service");
            fillGroup(this.moviePropertyHall, this.moviePropertySelectedHall, this.hallName, this.hallGroup, "special");
            fillGroup(this.moviePropertyShowType, this.moviePropertySelectedShowType, this.showTypeName, this.showTypeGroup, "");
        }
        return this;
    }

    private void showEmptyState() {
        this.serviceWrapper.setVisibility(View.GONE);
        this.serviceEmptyHint.setVisibility(View.VISIBLE);
        this.resetBtn.setVisibility(View.GONE);
    }

    public final MovieServiceFilterView setConfirmCallback(Action3<MovieSubItem, MovieSubItem, MovieSubItem> callback) {
        this.callback = callback;
        return this;
    }

    public final MovieServiceFilterView setSelectCallback(Action2<MovieSubItem, String> callback) {
        this.callback2 = callback;
        return this;
    }

    /**
     * Rebuilds the group from scratch and skips null entries. An item is preselected when its id
     * equals the selected item's id. If no item matched, resetGroup selects the "all" items
     * instead. The title and the group are both hidden when the root is null or has no subItems.
     */
    private void fillGroup(MovieSubItem data, MovieSubItem selected, View parentView, MovieFeatureGroupView parentView2, String s) {
        parentView2.removeAllViews();
        if (data != null && !CollectionUtils.isEmpty(data.subItems)) {
            for (MovieSubItem subItem : data.subItems) {
                if (subItem == null) {
                    continue;
                }
                MovieServiceFilterItemView itemView = new MovieServiceFilterItemView(getContext());
                itemView.setData(subItem);
                // The item is reported even when this click deselects it, so a listener cannot
                // tell selection from deselection by this call alone.
                itemView.setOnClickListener(v -> {
                    selectItemInGroup(parentView2, v);
                    if (this.callback2 != null && subItem != null) {
                        this.callback2.call(subItem, s);
                    }
                });
                // The match uses only the id, while containsItem also compares names.
                itemView.setSelected(selected != null && selected.id == subItem.id);
                parentView2.addView(itemView);
            }
            if (findSelectedItemView(parentView2) == null) {
                resetGroup(parentView2);
            }
            parentView.setVisibility(View.VISIBLE);
            parentView2.setVisibility(View.VISIBLE);
        } else {
            parentView.setVisibility(View.GONE);
            parentView2.setVisibility(View.GONE);
        }
    }

    // Toggles the clicked child and deselects all others.
    private void selectItemInGroup(MovieFeatureGroupView groupView, View view) {
        for (int i = 0; i < groupView.getChildCount(); ++i) {
            View child = groupView.getChildAt(i);
            // Clicking the item that is already selected leaves the group with nothing selected,
            // and confirm then yields null for that group.
            child.setSelected(child == view && !child.isSelected());
        }
    }

    /**
     * Returns the first selected child. The cast holds because fillGroup adds only
     * MovieServiceFilterItemView children.
     */
    private MovieServiceFilterItemView findSelectedItemView(MovieFeatureGroupView groupView) {
        for (int i = 0; i < groupView.getChildCount(); ++i) {
            if (groupView.getChildAt(i).isSelected()) {
                return (MovieServiceFilterItemView) groupView.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Only the views change here; the stored selected fields stay as they were until
     * confirmSelections runs.
     */
    private void resetSelections() {
        this.resetGroup(this.serviceGroup);
        this.resetGroup(this.hallGroup);
        this.resetGroup(this.showTypeGroup);
        if (this.callback2 != null) {
            MovieSubItem data = new MovieSubItem();
            this.callback2.call(data, "reset");
        }
    }

    /**
     * A null group is ignored. Every child that matches is selected, so more than one item can end
     * up selected.
     */
    private void resetGroup(MovieFeatureGroupView groupView) {
        if (groupView != null) {
            for (int i = 0; i < groupView.getChildCount(); ++i) {
                MovieServiceFilterItemView itemView = (MovieServiceFilterItemView) groupView.getChildAt(i);
                // An item counts as "all" if its name equals the localized "all" string or its id
                // is -1. For example, an item with id -1 and any name is selected.
                if (TextUtils.equals(itemView.getData().name, com.drarevel.android.base.copywriter.CopyWriter.getInstance(this.getContext()).getString(R.string.movie_filter_all)) || itemView.getData().id == -1) {
                    itemView.setSelected(true);
                } else {
                    itemView.setSelected(false);
                }
            }
        }
    }

    /**
     * The selections are read from the views at the moment of confirming, then dismiss() is called
     * whether or not a callback is set.
     */
    private void confirmSelections() {
        MovieServiceFilterItemView itemView = findSelectedItemView(this.serviceGroup);
        this.moviePropertySelectedService = itemView != null ? itemView.getData() : null;
        itemView = findSelectedItemView(this.hallGroup);
        this.moviePropertySelectedHall = itemView != null ? itemView.getData() : null;
        itemView = findSelectedItemView(this.showTypeGroup);
        this.moviePropertySelectedShowType = itemView != null ? itemView.getData() : null;
        if (this.callback != null) {
            this.callback.call(this.moviePropertySelectedService, this.moviePropertySelectedHall, this.moviePropertySelectedShowType);
        }
        this.dismiss();
    }

    /**
     * Resets the three selected fields from the selection, or to null when the selection is null,
     * and adds each non-null one to its option list unless an item with the same id and name is
     * already there. The returned info is the same object that was passed in.
     */
    private MovieCinemaFilterInfo mergeWithSelection(MovieCinemaFilterInfo info, MovieFilterSelection selection) {
        this.moviePropertySelectedHall = selection != null ? selection.hallType : null;
        this.moviePropertySelectedService = selection != null ? selection.service : null;
        this.moviePropertySelectedShowType = selection != null ? selection.showType : null;
        if (info != null) {
            if (this.moviePropertySelectedService != null) {
                if (info.service == null) {
                    info.service = new MovieSubItem();
                }
                if (info.service.subItems == null) {
                    info.service.subItems = new ArrayList<>();
                }
                if (!this.containsItem(info.service.subItems, this.moviePropertySelectedService)) {
                    info.service.subItems.add(this.moviePropertySelectedService);
                }
            }
            if (this.moviePropertySelectedHall != null) {
                if (info.hallType == null) {
                    info.hallType = new MovieSubItem();
                    // The new hall node is seeded with a one-element list holding the selection,
                    // so containsItem matches it below and the add is not reached.
                    info.hallType.subItems = Collections.singletonList(this.moviePropertySelectedHall);
                }
                if (info.hallType.subItems == null) {
                    info.hallType.subItems = new ArrayList<>();
                }
                if (!this.containsItem(info.hallType.subItems, this.moviePropertySelectedHall)) {
                    info.hallType.subItems.add(this.moviePropertySelectedHall);
                }
            }
            if (this.moviePropertySelectedShowType != null) {
                if (info.dim == null) {
                    info.dim = new MovieSubItem();
                    // The same seeding as for hall: the new list already holds the show type, so
                    // no add follows.
                    info.dim.subItems = Collections.singletonList(this.moviePropertySelectedShowType);
                }
                if (info.dim.subItems == null) {
                    info.dim.subItems = new ArrayList<>();
                }
                if (!this.containsItem(info.dim.subItems, this.moviePropertySelectedShowType)) {
                    info.dim.subItems.add(this.moviePropertySelectedShowType);
                }
            }
        }
        return info;
    }

    /**
     * Both id and name must match. Null list entries are skipped, and the item must be non-null,
     * which every caller ensures.
     */
    private boolean containsItem(List<MovieSubItem> list, MovieSubItem item) {
        for (MovieSubItem subItem : list) {
            if (subItem != null && subItem.id == item.id &&
                    TextUtils.equals(subItem.name, item.name)) {
                return true;
            }
        }
        return false;
    }
}
