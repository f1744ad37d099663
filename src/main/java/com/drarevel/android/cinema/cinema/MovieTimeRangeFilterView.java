package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.cinema.R;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.view.MovieFeatureGroupView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MovieTimeRangeFilterView extends MovieFilterContentViewBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieFeatureGroupView timeRangeGroup;
    public View resetView;
    public View confirmView;

    public Action1<List<MovieSubItem>> selectionCallback;

    public MovieTimeRangeFilterView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        } else {
            initViews();
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_time_range;
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        timeRangeGroup = (MovieFeatureGroupView) findViewById(R.id.time_range_group);

        resetView = findViewById(R.id.reset);
        confirmView = findViewById(R.id.confirm);

        resetView.setOnClickListener(view -> onResetClick(this, view));
        confirmView.setOnClickListener(view -> onConfirmClick(this, view));
    }

    public static void onResetClick(MovieTimeRangeFilterView movieTimeRangeFilterView, View view) {
        if (PatchProxy.isSupport(new Object[]{movieTimeRangeFilterView, view}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieTimeRangeFilterView, view}, null, changeQuickRedirect, true, "");
        } else {
            movieTimeRangeFilterView.resetSelection();
        }
    }

    public static void onConfirmClick(MovieTimeRangeFilterView movieTimeRangeFilterView, View view) {
        if (PatchProxy.isSupport(new Object[]{movieTimeRangeFilterView, view}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieTimeRangeFilterView, view}, null, changeQuickRedirect, true, "");
        } else {
            movieTimeRangeFilterView.confirmSelection();
        }
    }

    public final MovieTimeRangeFilterView bindData(MovieCinemaFilterInfo movieCinemaFilterInfo, FilterSelection filterSelection) {
        if (PatchProxy.isSupport(new Object[]{movieCinemaFilterInfo, filterSelection}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (MovieTimeRangeFilterView) PatchProxy.accessDispatch(new Object[]{movieCinemaFilterInfo, filterSelection}, this, changeQuickRedirect, false, "");
        }

        MovieCinemaFilterInfo mergedInfo = movieCinemaFilterInfo != null ? movieCinemaFilterInfo : new MovieCinemaFilterInfo();
        mergeFilterInfo(mergedInfo, filterSelection);

        renderSubItems(mergedInfo.timeRanges, filterSelection != null ? filterSelection.selectedTimeRanges : null);

        return this;
    }

    public final MovieTimeRangeFilterView setSelectionCallback(Action1<List<MovieSubItem>> callback) {
        this.selectionCallback = callback;
        return this;
    }

    private void renderSubItems(MovieSubItem movieSubItem, List<MovieSubItem> selectedList) {
        if (PatchProxy.isSupport(new Object[]{movieSubItem, selectedList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSubItem, selectedList}, this, changeQuickRedirect, false, "");
            return;
        }

        if (movieSubItem == null || movieSubItem.noSubItems()) {
            timeRangeGroup.setVisibility(View.GONE);

        } else {
            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            boolean noSelectedItemFinded = true;

            int subItemCount = movieSubItem.subItems.size();
            for (int subItemIndex = 0; subItemIndex < subItemCount; subItemIndex++) {
                final MovieSubItem subItem = movieSubItem.subItems.get(subItemIndex);

                final MovieServiceFilterItemView subItemView = new MovieServiceFilterItemView(getContext());
                subItemView.setData(subItem);
                subItemView.setOnClickListener(view -> onTimeRangeItemClick(this, subItem, subItemView, view));

                for (MovieSubItem selectedItem : selectedList) {
                    if (selectedItem.id == subItem.id) {
                        subItemView.setSelected(true);
                        noSelectedItemFinded = false;
                    }
                }

                timeRangeGroup.addView(subItemView);
            }

            if (noSelectedItemFinded) {
                resetSelection();
            }

            timeRangeGroup.setVisibility(View.VISIBLE);
        }
    }

    public static void onTimeRangeItemClick(MovieTimeRangeFilterView movieTimeRangeFilterView, MovieSubItem movieSubItem, MovieServiceFilterItemView movieServiceFilterItemView, View view) {
        if (PatchProxy.isSupport(new Object[]{movieTimeRangeFilterView, movieSubItem, movieServiceFilterItemView, view}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieTimeRangeFilterView, movieSubItem, movieServiceFilterItemView, view}, null, changeQuickRedirect, true, "");
        } else {
            Map<String, Object> labMap1 = new HashMap<>();
            labMap1.put("", movieSubItem.name);
            labMap1.put("", movieSubItem.id);
            MovieStatistics.logEvent(movieTimeRangeFilterView.getContext(), "", labMap1, "");

            // 100000000 is the id of the catch-all option
            if (movieServiceFilterItemView.getData().id == 100000000) {
                movieTimeRangeFilterView.resetSelection();

            } else {
                movieServiceFilterItemView.setSelected(!movieServiceFilterItemView.isSelected());
                if (movieServiceFilterItemView.isSelected()) {
                    Map<String, Object> labMap = new HashMap<>();
                    labMap.put("", movieSubItem.name);
                    MovieStatistics.logEvent(movieTimeRangeFilterView.getContext(), "", labMap);
                }
                movieTimeRangeFilterView.syncAllOptionState();
            }
        }
    }

    private void syncAllOptionState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        int subItemCount = timeRangeGroup.getChildCount();
        int allSubItemIndex = -1;
        boolean someItemSeleted = false;
        for (int subItemIndex = 0; subItemIndex < subItemCount; subItemIndex++) {
            MovieServiceFilterItemView subItemView = (MovieServiceFilterItemView) timeRangeGroup.getChildAt(subItemIndex);

            if (subItemView.getData().id == 100000000) {
                allSubItemIndex = subItemIndex;

            } else if (subItemView.isSelected()) {
                someItemSeleted = true;
                if (allSubItemIndex >= 0) {
                    break;
                }
            }
        }
        if (allSubItemIndex >= 0) {
            timeRangeGroup.getChildAt(allSubItemIndex).setSelected(!someItemSeleted);
        }
    }

    private List<MovieSubItem> getSelectedTimeRangeList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }

        List<MovieSubItem> selectedItems = new ArrayList<>();

        int groupChildCount = timeRangeGroup.getChildCount();
        for (int groupChildIndex = 0; groupChildIndex < groupChildCount; groupChildIndex++) {
            if (timeRangeGroup.getChildAt(groupChildIndex).isSelected()) {
                selectedItems.add(((MovieServiceFilterItemView) timeRangeGroup.getChildAt(groupChildIndex)).getData());
            }
        }

        return selectedItems;
    }

    private void resetSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        if (timeRangeGroup == null) {
            return;
        }

        MovieStatistics.logEvent(getContext(), "", null, "");

        int groupChildCount = timeRangeGroup.getChildCount();
        for (int groupChildIndex = 0; groupChildIndex < groupChildCount; groupChildIndex++) {
            MovieServiceFilterItemView sitemView = (MovieServiceFilterItemView) timeRangeGroup.getChildAt(groupChildIndex);
            if (sitemView.getData().id == 100000000) {
                sitemView.setSelected(true);

            } else {
                sitemView.setSelected(false);
            }
        }
    }

    private void confirmSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        List<MovieSubItem> selectedItems = getSelectedTimeRangeList();
        if (selectionCallback != null) {
            selectionCallback.call(selectedItems);
        }

        List<Integer> labVal = new ArrayList<>();
        List<String> labKey = new ArrayList<>();
        for (MovieSubItem item : selectedItems) {
            labVal.add(item.id);
            labKey.add(item.name);
        }
        Map<String, Object> labMap = new HashMap<>();
        labMap.put("", labVal);
        labMap.put("", labKey);
        MovieStatistics.logEvent(getContext(), "", labMap, "");

        dismiss();
    }

    private MovieCinemaFilterInfo mergeFilterInfo(MovieCinemaFilterInfo info, FilterSelection filterSelection) {
        if (PatchProxy.isSupport(new Object[]{info, filterSelection}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (MovieCinemaFilterInfo) PatchProxy.accessDispatch(new Object[]{info, filterSelection}, this, changeQuickRedirect, false, "");
        }

        List<MovieSubItem> newSubItems = filterSelection != null ? filterSelection.selectedTimeRanges : new ArrayList<MovieSubItem>();
        if (info != null && newSubItems != null) {
            if (info.timeRanges == null) {
                info.timeRanges = new MovieSubItem();
            }
            if (info.timeRanges.subItems == null) {
                info.timeRanges.subItems = new ArrayList<>();
            }

            for (MovieSubItem selectedItem : newSubItems) {
                if (!containsSubItem(info.timeRanges.subItems, selectedItem)) {
                    info.timeRanges.subItems.add(selectedItem);
                }
            }
        }
        return info;
    }

    private boolean containsSubItem(List<MovieSubItem> items, MovieSubItem subItem) {
        if (PatchProxy.isSupport(new Object[]{items, subItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{items, subItem}, this, changeQuickRedirect, false, "");
        }

        for (MovieSubItem item : items) {
            if (item != null && item.id == subItem.id && TextUtils.equals(item.name, subItem.name)) {
                return true;
            }
        }
        return false;
    }
}
