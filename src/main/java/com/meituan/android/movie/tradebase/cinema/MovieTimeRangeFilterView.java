/*
 * Shows a group of time-range filter items, lets the user toggle them, and hands the selected
 * items to a confirm listener. bindData first merges any previously selected ranges into the
 * offered list. addItemViews then builds one item view per offered range and marks those whose id
 * is in the selection. Item, reset and confirm clicks go through static handlers that call back
 * into the instance: the item with id 100000000 clears every other item, and toggling any other
 * item recomputes whether the id 100000000 item is selected. Most methods first ask
 * PatchProxy.isSupport and, when it returns true, hand the call to PatchProxy.accessDispatch
 * instead of running their own body.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * This is a filter panel of selectable time ranges, with reset and confirm buttons. The item with
 * id 100000000 is kept selected exactly when no other item is.
 */
public class MovieTimeRangeFilterView extends MovieFilterContentViewBase {
    /**
     * Static, so it is shared by all instances; it is passed to every PatchProxy check in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one MovieServiceFilterItemView per offered range. The selection lives only in these
     * children's selected flags, so every read or write of the selection walks its children.
     */
    public MovieFeatureGroupView timeRangeGroup;
    public View resetView;
    public View confirmView; // submit
    /**
     * Called by confirmSelection with the selected items. It may stay null, in which case confirm
     * only logs and dismisses.
     */
    public Action1<List<MovieSubItem>> onConfirmListener;

    public MovieTimeRangeFilterView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e9f8ac2216697ec28a0c5a70a8299822", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e9f8ac2216697ec28a0c5a70a8299822");
        } else {
            // The lookups in initViews need views with the ids time_range_group, reset and confirm
            // to be in this view's hierarchy already; getContentViewLayoutId returns the layout
            // that holds them.
            initViews();
        }
    }

    @Override // com.meituan.android.movie.tradebase.cinema.MovieFilterContentViewBase
    public int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_time_range;
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ad05086e8a55a957b166550d320efc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ad05086e8a55a957b166550d320efc6");
            return;
        }
        this.timeRangeGroup = (MovieFeatureGroupView) findViewById(R.id.time_range_group);
        this.resetView = findViewById(R.id.reset);
        this.confirmView = findViewById(R.id.confirm);

        // Reset only changes the selected flags; nothing reaches onConfirmListener until confirm
        // is clicked.
        this.resetView.setOnClickListener(view -> onResetClick(this, view));

        this.confirmView.setOnClickListener(view -> onConfirmClick(this, view));
    }

    public static void onResetClick(
            MovieTimeRangeFilterView movieTimeRangeFilterView, View view) {
        if (PatchProxy.isSupport(new Object[]{movieTimeRangeFilterView, view}, null, changeQuickRedirect, true, "56f35f4ce5d334082908fad6fdaffe8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    movieTimeRangeFilterView, view
            }, null, changeQuickRedirect, true, "56f35f4ce5d334082908fad6fdaffe8f");
        } else {
            movieTimeRangeFilterView.resetSelection();
        }
    }

    public static void onConfirmClick(
            MovieTimeRangeFilterView movieTimeRangeFilterView, View view) {
        if (PatchProxy.isSupport(new Object[]{movieTimeRangeFilterView, view}, null, changeQuickRedirect, true, "f5e11c04f93ea1f0f73f3d3f3c55238c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    movieTimeRangeFilterView, view
            }, null, changeQuickRedirect, true, "f5e11c04f93ea1f0f73f3d3f3c55238c");
        } else {
            movieTimeRangeFilterView.confirmSelection();
        }
    }

    /**
     * A null filter info is replaced by an empty one, so the merge and item building still run. A
     * null selection counts as no selection, which ends in resetSelection. Item views are added to
     * timeRangeGroup with addView, which appends them after any existing children.
     */
    public final MovieTimeRangeFilterView bindData(MovieCinemaFilterInfo movieCinemaFilterInfo,
                                                   MovieFilterSelection movieFilterSelection) {
        if (PatchProxy.isSupport(new Object[]{
                movieCinemaFilterInfo, movieFilterSelection
        }, this, changeQuickRedirect, false, "a0074838ea7cda18a3bfd0cc20f3b216", 4611686018427387904L)) {
            return (MovieTimeRangeFilterView) PatchProxy.accessDispatch(new Object[]{
                    movieCinemaFilterInfo, movieFilterSelection
            }, this, changeQuickRedirect, false, "a0074838ea7cda18a3bfd0cc20f3b216");
        }
        if (movieCinemaFilterInfo == null) {
            movieCinemaFilterInfo = new MovieCinemaFilterInfo();
        }
        // Runs before addItemViews, so selected ranges missing from the offered list get their own
        // item views and show as selected. It changes movieCinemaFilterInfo.timeRanges in place.
        mergeSelectedTimeRanges(movieCinemaFilterInfo, movieFilterSelection);
        if (movieFilterSelection == null) {
            addItemViews(movieCinemaFilterInfo.timeRanges, null);
        } else {
            addItemViews(movieCinemaFilterInfo.timeRanges, movieFilterSelection.selectedTimeRanges);
        }
        return this;
    }

    /**
     * Replaces any earlier listener and returns this, so it can be chained after bindData.
     */
    public final MovieTimeRangeFilterView setOnConfirmListener(Action1<List<MovieSubItem>> listener) {
        this.onConfirmListener = listener;
        return this;
    }

    /**
     * Selection is matched by id only, unlike containsItem, which also compares names. Example:
     * offered ids 1, 2, 3 with selected list [2] marks only item 2, leaving noneSelected false so
     * resetSelection is skipped. With an empty selected list, or ids that match nothing,
     * resetSelection selects the id 100000000 item and clears the rest.
     */
    private void addItemViews(MovieSubItem movieSubItem, List<MovieSubItem> list) {
        if (PatchProxy.isSupport(new Object[]{
                movieSubItem, list
        }, this, changeQuickRedirect, false, "0088d0173f12d716ba425ef101dfa7a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSubItem, list}, this, changeQuickRedirect, false, "0088d0173f12d716ba425ef101dfa7a7");
            return;
        }
        // With no offered items the whole group is hidden and no selection state
        // is set.
        if (movieSubItem == null || movieSubItem.noSubItems()) {
            this.timeRangeGroup.setVisibility(View.GONE);
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean noneSelected = true;
        int size = movieSubItem.subItems.size();
        for (int i = 0; i < size; i++) {
            MovieSubItem subItem = movieSubItem.subItems.get(i);
            MovieServiceFilterItemView movieServiceFilterItemView = new MovieServiceFilterItemView(getContext());
            movieServiceFilterItemView.setData(subItem);
            // The lambda captures this iteration's item data and view, so each click handler acts
            // on its own item.
            movieServiceFilterItemView.setOnClickListener(view -> onItemClick(this, subItem, movieServiceFilterItemView, view));
            // The inner loop does not stop at the first match; duplicate ids in the selection just
            // set the same flag again.
            for (MovieSubItem selectedItem : list) {
                if (selectedItem.id == subItem.id) {
                    movieServiceFilterItemView.setSelected(true);
                    noneSelected = false;
                }
            }
            this.timeRangeGroup.addView(movieServiceFilterItemView);
        }
        // Runs after all children are added because resetSelection walks the group's children. It
        // also logs its reset click event, so that event is sent during binding too.
        if (noneSelected) {
            resetSelection();
        }
        this.timeRangeGroup.setVisibility(View.VISIBLE);
    }

    public static void onItemClick(
            MovieTimeRangeFilterView movieTimeRangeFilterView,
            MovieSubItem movieSubItem,
            MovieServiceFilterItemView movieServiceFilterItemView,
            View view) {
        if (PatchProxy.isSupport(new Object[]{
                movieTimeRangeFilterView, movieSubItem, movieServiceFilterItemView, view
        }, null, changeQuickRedirect, true, "857778e0635ee905ff68967ab27179f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{
                    movieTimeRangeFilterView, movieSubItem, movieServiceFilterItemView, view
            }, null, changeQuickRedirect, true, "857778e0635ee905ff68967ab27179f6");
        } else {
            // Every item click is logged with the item's name and id before the selection changes.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("content", movieSubItem.name);
            hashMap.put("id", movieSubItem.id);
            MovieStatistics.logClick(movieTimeRangeFilterView.getContext(), "b_movie_p01hrxsa_mc", hashMap, MovieStatistics.getLabel(movieTimeRangeFilterView.getContext(), R.string.movie_cinema_list_cid));
            // id 100000000 is the item that stands for "no restriction"
            if (movieServiceFilterItemView.getData().id == 100000000) {
                movieTimeRangeFilterView.resetSelection();
            } else {
                // Other items toggle, and the selected-type event is logged only when an item goes
                // from off to on.
                movieServiceFilterItemView.setSelected(!movieServiceFilterItemView.isSelected());
                if (movieServiceFilterItemView.isSelected()) {
                    Map<String, Object> typeMap = new HashMap<>();
                    typeMap.put("type", movieSubItem.name);
                    MovieStatistics.logEvent(movieTimeRangeFilterView.getContext(), "b_182kprnx", typeMap);
                }
                // Example: with the id 100000000 item selected, tapping item 5 selects it, and
                // this call clears the id 100000000 item. Tapping item 5 again, with nothing else
                // selected, selects the id 100000000 item once more.
                movieTimeRangeFilterView.refreshUnrestrictedItem();
            }
        }
    }

    private void refreshUnrestrictedItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2dd2979b8b19eb630954d258709e9849", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2dd2979b8b19eb630954d258709e9849");
            return;
        }
        // A value of -1 means no child with id 100000000 was found, in which case no flag is
        // changed.
        int unrestrictedIndex = -1;
        boolean otherSelected = false;
        for (int index = 0; index < this.timeRangeGroup.getChildCount(); index++) {
            MovieServiceFilterItemView movieServiceFilterItemView =
                    (MovieServiceFilterItemView) this.timeRangeGroup.getChildAt(index);
            if (movieServiceFilterItemView.getData().id == 100000000) {
                unrestrictedIndex = index;
            } else if (movieServiceFilterItemView.isSelected()) {
                otherSelected = true;
                if (unrestrictedIndex >= 0) {
                    break;
                }
            }
        }
        if (unrestrictedIndex >= 0) {
            // The unrestricted item ends up selected only when the scan found no other selected
            // item. The scan stops once it has found both the unrestricted item and another
            // selected item.
            this.timeRangeGroup.getChildAt(unrestrictedIndex).setSelected(!otherSelected);
        }
    }

    /**
     * Returns a new list of each selected child's data in group order. The id 100000000 item is
     * included when it is selected, so after a reset the listener receives just that item, if it
     * is offered.
     */
    private List<MovieSubItem> getSelectedTimeRangeList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26e9ef5ac9e778e1915f04955b7a014e", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26e9ef5ac9e778e1915f04955b7a014e");
        }
        List<MovieSubItem> arrayList = new ArrayList<>();
        for (int i = 0; i < this.timeRangeGroup.getChildCount(); i++) {
            if (this.timeRangeGroup.getChildAt(i).isSelected()) {
                arrayList.add(((MovieServiceFilterItemView) this.timeRangeGroup.getChildAt(i)).getData());
            }
        }
        return arrayList;
    }

    private void resetSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d83637b229256bbd91513f1f8b878108", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d83637b229256bbd91513f1f8b878108");
            return;
        }
        // Returns early, without logging, when the group has not been looked up.
        if (this.timeRangeGroup == null) {
            return;
        }
        // Logged on every call, so binding with no selection and clicking the id 100000000 item
        // log it as well as the reset button.
        MovieStatistics.logClick(getContext(), "b_movie_idz89mcm_mc", null, MovieStatistics.getLabel(getContext(), R.string.movie_cinema_list_cid));
        for (int i = 0; i < this.timeRangeGroup.getChildCount(); i++) {
            MovieServiceFilterItemView movieServiceFilterItemView = (MovieServiceFilterItemView) this.timeRangeGroup.getChildAt(i);
            // Every child is written, so the result does not depend on the previous state.
            if (movieServiceFilterItemView.getData().id == 100000000) {
                movieServiceFilterItemView.setSelected(true);
            } else {
                movieServiceFilterItemView.setSelected(false);
            }
        }
    }

    private void confirmSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5bf5ab6e60fa374b35ca5caaafcfcd13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5bf5ab6e60fa374b35ca5caaafcfcd13");
            return;
        }
        List<MovieSubItem> selectedTimeRangeList = getSelectedTimeRangeList();
        // The listener receives the list before logging and dismiss run, so a listener that throws
        // stops both.
        if (this.onConfirmListener != null) {
            this.onConfirmListener.call(selectedTimeRangeList);
        }
        // Ids are boxed and names are added in the same order, so position i in both lists refers
        // to the same item.
        List ids = new ArrayList<>();
        List names = new ArrayList<>();
        for (MovieSubItem movieSubItem : selectedTimeRangeList) {
            ids.add(Integer.valueOf(movieSubItem.id));
            names.add(movieSubItem.name);
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", ids);
        hashMap.put("name", names);
        MovieStatistics.logClick(getContext(), "b_movie_yfpx8bx6_mc", hashMap,
                MovieStatistics.getLabel(getContext(), R.string.movie_cinema_list_cid));
        dismiss();
    }

    /**
     * Appends each selected item that is not already in timeRanges.subItems, creating the
     * container and its list when they are null. When movieFilterSelection is null, an empty list
     * is used, so the containers are still created but nothing is added; a selection whose
     * selectedTimeRanges is null skips everything. Example: offered [1 "A", 2 "B"] with selected
     * [2 "B", 7 "C"] becomes [1 "A", 2 "B", 7 "C"]. Because matching also compares names, a known
     * id with a different name is added a second time.
     */
    private MovieCinemaFilterInfo mergeSelectedTimeRanges(MovieCinemaFilterInfo movieCinemaFilterInfo,
                                                          MovieFilterSelection movieFilterSelection) {
        if (PatchProxy.isSupport(new Object[]{
                movieCinemaFilterInfo, movieFilterSelection
        }, this, changeQuickRedirect, false, "acf49657e22a9bef03df14b92bcd8d01", 4611686018427387904L)) {
            return (MovieCinemaFilterInfo) PatchProxy.accessDispatch(new Object[]{
                    movieCinemaFilterInfo, movieFilterSelection
            }, this, changeQuickRedirect, false, "acf49657e22a9bef03df14b92bcd8d01");
        }
        List<MovieSubItem> selectedTimeRanges;
        if (movieFilterSelection != null) {
            selectedTimeRanges = movieFilterSelection.selectedTimeRanges;
        } else {
            selectedTimeRanges = new ArrayList<>();
        }
        if (!(movieCinemaFilterInfo == null || selectedTimeRanges == null)) {
            if (movieCinemaFilterInfo.timeRanges == null) {
                movieCinemaFilterInfo.timeRanges = new MovieSubItem();
            }
            if (movieCinemaFilterInfo.timeRanges.subItems == null) {
                movieCinemaFilterInfo.timeRanges.subItems = new ArrayList<>();
            }
            Iterator<MovieSubItem> it = selectedTimeRanges.iterator();
            while (it.hasNext()) {
                MovieSubItem next = it.next();
                if (!containsItem(movieCinemaFilterInfo.timeRanges.subItems, next)) {
                    movieCinemaFilterInfo.timeRanges.subItems.add(next);
                }
            }
        }
        return movieCinemaFilterInfo;
    }

    /**
     * Null entries in the list are skipped. Names are compared with TextUtils.equals, so two null
     * names count as equal.
     */
    private boolean containsItem(List<MovieSubItem> list, MovieSubItem movieSubItem) {
        if (PatchProxy.isSupport(new Object[]{
                list, movieSubItem
        }, this, changeQuickRedirect, false, "43f54d0025e77abc1a24417e8edb5100", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{
                    list, movieSubItem
            }, this, changeQuickRedirect, false, "43f54d0025e77abc1a24417e8edb5100")).booleanValue();
        }
        for (MovieSubItem existingItem : list) {
            if (existingItem != null && existingItem.id == movieSubItem.id && TextUtils.equals(existingItem.name, movieSubItem.name)) {
                return true;
            }
        }
        return false;
    }
}
