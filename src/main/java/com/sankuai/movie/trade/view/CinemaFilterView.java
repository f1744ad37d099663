/*
 * Shows a filter panel of selectable chips in four groups (service, language, hall type, dim) and
 * reports what the user picks. setFilterInfo first copies the caller's current selections into the
 * selected fields and into the option lists through mergeInfo. It then either shows the empty
 * state or builds one FilterItemView per option through populateGroup, preselecting the matching
 * chip. A chip click goes through dispatchItemClick to selectItem, which moves the highlight and
 * tells filterChangedListener. Reset returns every group to its "all" entry, and confirm reads
 * each group's selected chip into the selected fields, calls confirmListener and dismisses the
 * panel.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.cinema.MovieCinemaFilterInfo;
import com.sankuai.movie.trade.cinema.MovieCinemaSubItems;
import com.sankuai.movie.trade.cinema.MovieSubItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action2;
import rx.functions.Action4;

public final class CinemaFilterView extends com.meituan.android.movie.tradebase.cinema.CinemaFilterView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The current choice per group. mergeInfo sets them from the caller's MovieCinemaSubItems on
     * each setFilterInfo, and populateGroup reads them to preselect chips. Only confirmSelection
     * overwrites them from the chips, so resetting or clicking chips leaves them unchanged.
     */
    public MovieSubItem selectedService, selectedHall, selectedDim, selectedLanguage;
    /**
     * The option groups of the last setFilterInfo call. The subItems of each become the chips, and
     * a null group or empty list hides that group's title and chips.
     */
    public MovieSubItem service, hallType, dim, language;
    public LinearLayout serviceFilterContainer;
    public View serviceEmpty;
    public TextView serviceTitle, languageTitle, showTypeTitle, hallTitle;
    public MovieFeatureGroupView serviceGroup, languageGroup, showTypeGroup, hallGroup;
    public View resetButton;
    public View confirmButton;
    /**
     * Receives service, hall, dim and language, in that order, which differs from the order in
     * which setFilterInfo fills the groups; an argument is null when its group has no selected
     * chip.
     */
    public Action4<MovieSubItem, MovieSubItem, MovieSubItem, MovieSubItem> confirmListener;
    /**
     * Receives the clicked item with its group key ("service", "language", "hall" or "dim"), or a
     * new empty MovieSubItem with "reset" after a reset.
     */
    public Action2<MovieSubItem, String> filterChangedListener;

    public CinemaFilterView(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method, the call is handed to accessDispatch
        // and the body is skipped, here including initViews; every method below with this prologue
        // behaves the same way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10256577)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10256577);
            return;
        }
        // initViews binds the view fields that every later method reads without null checks; the
        // ids it looks up come from the layout named by getContentViewLayoutId.
        initViews();
    }

    @Override
    public final int getContentViewLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10901968)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10901968);
        }
        return R.layout.movie_cinema_filter_service;
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16349430)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16349430);
            return;
        }
        this.serviceFilterContainer = (LinearLayout) super.findViewById(R.id.service_filter_container);
        this.serviceEmpty = super.findViewById(R.id.service_empty);
        this.serviceTitle = (TextView) super.findViewById(R.id.service_title);
        this.serviceGroup = (MovieFeatureGroupView) super.findViewById(R.id.service_group);
        this.languageTitle = (TextView) super.findViewById(R.id.language_title);
        this.languageGroup = (MovieFeatureGroupView) super.findViewById(R.id.language_group);
        this.showTypeTitle = (TextView) super.findViewById(R.id.show_type_title);
        this.showTypeGroup = (MovieFeatureGroupView) super.findViewById(R.id.show_type_group);
        this.hallTitle = (TextView) super.findViewById(R.id.hall_title);
        this.hallGroup = (MovieFeatureGroupView) super.findViewById(R.id.hall_group);
        this.resetButton = super.findViewById(R.id.reset);
        this.confirmButton = findViewById(R.id.confirm);
        // dispatchResetClick and dispatchConfirmClick below lead to resetAll and confirmSelection
        // through the private click handlers.
        this.resetButton.setOnClickListener(new ViewOwnerClickListener(this));
        this.confirmButton.setOnClickListener(new ViewOwnerSecondClickListener(this));
    }

   private void onResetClick(View view) {
       Object[] objArr = {view};
       ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
       if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11481232)) {
           PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11481232);
       } else {
           resetAll();
       }
   }

   private void onBlockClick(View view) {
       Object[] objArr = {view};
       ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
       if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14497078)) {
           PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14497078);
       } else {
           confirmSelection();
       }
   }

    public final CinemaFilterView setFilterInfo(MovieCinemaFilterInfo movieCinemaFilterInfo, MovieCinemaSubItems movieCinemaSubItems) {
        Object[] objArr = {movieCinemaFilterInfo, movieCinemaSubItems};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7782756)) {
            return (CinemaFilterView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7782756);
        }
        // mergeInfo must run before the group fields are read and before populateGroup. It sets
        // the selected fields from movieCinemaSubItems and may add those selections to the info's
        // option lists, so a selection missing from the incoming list still gets a chip and counts
        // toward the non-empty check below.
        mergeInfo(movieCinemaFilterInfo, movieCinemaSubItems);
        MovieSubItem movieSubItem = null;
        this.service = movieCinemaFilterInfo != null ? movieCinemaFilterInfo.service : null;
        this.hallType = movieCinemaFilterInfo != null ? movieCinemaFilterInfo.hallType : null;
        this.dim = movieCinemaFilterInfo != null ? movieCinemaFilterInfo.dim : null;
        if (movieCinemaFilterInfo != null) {
            movieSubItem = movieCinemaFilterInfo.language;
        }
        this.language = movieSubItem;
        // The empty state is shown only when all four groups are null or have no options. Each
        // info read is reached only after the matching field is non-null, which implies the info
        // is non-null. If even one group has options, the panel is filled and populateGroup hides
        // just the groups without options.
        if ((this.service == null || ListUtils.isListEmpty(movieCinemaFilterInfo.service.subItems)) && ((this.hallType == null || ListUtils.isListEmpty(movieCinemaFilterInfo.hallType.subItems)) && ((this.dim == null || ListUtils.isListEmpty(movieCinemaFilterInfo.dim.subItems)) && (this.language == null || ListUtils.isListEmpty(movieCinemaFilterInfo.language.subItems))))) {
            showEmpty();
            return this;
        }
        // Each call pairs a group with its preselection, title, chip container and key. The key is
        // what filterChangedListener later receives, and it decides whether chips match the
        // preselection by id or by code.
        populateGroup(this.service, this.selectedService, this.serviceTitle, this.serviceGroup, "service");
        populateGroup(this.language, this.selectedLanguage, this.languageTitle, this.languageGroup, "language");
        populateGroup(this.hallType, this.selectedHall, this.hallTitle, this.hallGroup, "hall");
        populateGroup(this.dim, this.selectedDim, this.showTypeTitle, this.showTypeGroup, "dim");
        return this;
    }

    private void showEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12746939)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12746939);
            return;
        }
        // The confirm button stays visible, so confirming an
        // empty panel reports nulls.
        this.serviceFilterContainer.setVisibility(View.GONE);
        this.serviceEmpty.setVisibility(View.VISIBLE);
        this.resetButton.setVisibility(View.GONE);
    }

    public final CinemaFilterView setOnConfirmListener(Action4<MovieSubItem, MovieSubItem, MovieSubItem, MovieSubItem> action4) {
        this.confirmListener = action4;
        return this;
    }

    public final CinemaFilterView setOnFilterChangedListener(Action2<MovieSubItem, String> action2) {
        this.filterChangedListener = action2;
        return this;
    }

    private void populateGroup(MovieSubItem group, MovieSubItem selected, View view, final MovieFeatureGroupView movieFeatureGroupView, final String str) {
        Object[] objArr = {group, selected, view, movieFeatureGroupView, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2265648)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2265648);
        } else if (group == null || ListUtils.isListEmpty(group.subItems)) {
            view.setVisibility(View.GONE);
            movieFeatureGroupView.setVisibility(View.GONE);
        } else {
            for (MovieSubItem movieSubItem : group.subItems) {
                FilterItemView filterItemView = new FilterItemView(getContext());
                filterItemView.setData(movieSubItem);
                // The lambda captures this chip's item and the group key, so each click reports
                // the chip's own item.
                filterItemView.setOnClickListener(v -> dispatchItemClick(this, movieFeatureGroupView, movieSubItem, str, v));
                // services are matched by id, the other groups by code
                if ("service".equals(str)) {
                    filterItemView.setSelected(selected != null && selected.id == movieSubItem.id);
                } else {
                    filterItemView.setSelected(selected != null && selected.code != null && selected.code.equals(movieSubItem.code));
                }
                movieFeatureGroupView.addView(filterItemView);
            }
            // When no chip matched the preselection, for example a null selection, resetGroup
            // selects the group's "all" or id -1 entry; if the group has neither, no chip starts
            // selected.
            if (findSelectedChild(movieFeatureGroupView) == null) {
                resetGroup(movieFeatureGroupView);
            }
            view.setVisibility(View.VISIBLE);
            movieFeatureGroupView.setVisibility(View.VISIBLE);
        }
    }

   private void selectItem(MovieFeatureGroupView movieFeatureGroupView, MovieSubItem item, String str, View view) {
       Object[] objArr = {movieFeatureGroupView, item, str, view};
       ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
       if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6555167)) {
           PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6555167);
           return;
       }
       // filterChangedListener still receives the clicked item even when highlightChild deselects
       // it and falls back to the first chip.
       highlightChild(movieFeatureGroupView, view);
       Action2<MovieSubItem, String> action2 = this.filterChangedListener;
       if (action2 != null && item != null) {
           action2.call(item, str);
       }
   }

    // Selects the clicked child; clicking an already selected child other than the first one falls back to the first.
    private void highlightChild(MovieFeatureGroupView movieFeatureGroupView, View view) {
        Object[] objArr = {movieFeatureGroupView, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3653608)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3653608);
            return;
        }
        // Example with chips A, B, C and B selected: clicking B clears A at i = 0, then at i = 1
        // deselects B and reselects A, and C is cleared at i = 2. The fallback reselects child 0
        // after the loop has already visited it, so it is not undone. Clicking A instead keeps A
        // selected.
        for (int i = 0; i < movieFeatureGroupView.getChildCount(); i++) {
            View childAt = movieFeatureGroupView.getChildAt(i);
            if (view != childAt) {
                movieFeatureGroupView.getChildAt(i).setSelected(false);
            } else if (!childAt.isSelected() || i == 0) {
                childAt.setSelected(true);
            } else {
                childAt.setSelected(false);
                movieFeatureGroupView.getChildAt(0).setSelected(true);
            }
        }
    }

    private FilterItemView findSelectedChild(MovieFeatureGroupView movieFeatureGroupView) {
        Object[] objArr = {movieFeatureGroupView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16429492)) {
            return (FilterItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16429492);
        }
        // Returns the first selected chip in child order, or null when the group has no children
        // or none is selected. The cast holds for children added by populateGroup, which adds only
        // FilterItemView instances.
        for (int i = 0; i < movieFeatureGroupView.getChildCount(); i++) {
            if (movieFeatureGroupView.getChildAt(i).isSelected()) {
                return (FilterItemView) movieFeatureGroupView.getChildAt(i);
            }
        }
        return null;
    }

    private void resetAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10092610)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10092610);
            return;
        }
        // Resetting changes only the chip highlights; the selected fields keep the last confirmed
        // or merged values until confirmSelection reads the chips again.
        resetGroup(this.serviceGroup);
        resetGroup(this.hallGroup);
        resetGroup(this.showTypeGroup);
        resetGroup(this.languageGroup);
        Action2<MovieSubItem, String> action2 = this.filterChangedListener;
        if (action2 != null) {
            // selectItem skips null items, and here a fresh MovieSubItem is sent with the "reset"
            // key, so the listener is never handed a null item.
            action2.call(new MovieSubItem(), "reset");
        }
    }

    // Selects only the "all" entry (or the entry with id -1) of the group.
    private void resetGroup(MovieFeatureGroupView movieFeatureGroupView) {
        Object[] objArr = {movieFeatureGroupView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10493540)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10493540);
        } else if (movieFeatureGroupView == null) {
        } else {
            for (int i = 0; i < movieFeatureGroupView.getChildCount(); i++) {
                FilterItemView filterItemView = (FilterItemView) movieFeatureGroupView.getChildAt(i);
                // A chip is selected when its name equals the localized "all" string or its id is
                // -1. Every chip passing either test is selected, and findSelectedChild reports
                // the first of them. getData() must be non-null for each chip, since name and id
                // are read without checks.
                if (TextUtils.equals(((FilterItemView) movieFeatureGroupView.getChildAt(i)).getData().name, CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_filter_all)) || filterItemView.getData().id == -1) {
                    filterItemView.setSelected(true);
                } else {
                    filterItemView.setSelected(false);
                }
            }
        }
    }

    private void confirmSelection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14999231)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14999231);
            return;
        }
        // Each group's selected chip becomes its stored selection; a group with no children or no
        // selected chip yields null.
        FilterItemView findSelectedChild = findSelectedChild(this.serviceGroup);
        MovieSubItem languageItem = null;
        this.selectedService = findSelectedChild != null ? findSelectedChild.getData() : null;
        FilterItemView findSelectedChild2 = findSelectedChild(this.hallGroup);
        this.selectedHall = findSelectedChild2 != null ? findSelectedChild2.getData() : null;
        FilterItemView findSelectedChild3 = findSelectedChild(this.showTypeGroup);
        this.selectedDim = findSelectedChild3 != null ? findSelectedChild3.getData() : null;
        FilterItemView findSelectedChild4 = findSelectedChild(this.languageGroup);
        if (findSelectedChild4 != null) {
            languageItem = findSelectedChild4.getData();
        }
        this.selectedLanguage = languageItem;
        Action4<MovieSubItem, MovieSubItem, MovieSubItem, MovieSubItem> action4 = this.confirmListener;
        if (action4 != null) {
            action4.call(this.selectedService, this.selectedHall, this.selectedDim, this.selectedLanguage);
        }
        // dismiss runs after the listener returns, whether or not a listener was set.
        dismiss();
    }

    // Makes sure the current selections are present in the filter info's option lists.
    private MovieCinemaFilterInfo mergeInfo(MovieCinemaFilterInfo info, MovieCinemaSubItems movieCinemaSubItems) {
        Object[] objArr = {info, movieCinemaSubItems};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3162285)) {
            return (MovieCinemaFilterInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3162285);
        }
        // The four slots of MovieCinemaSubItems map extraItem to hall, middleItem to service,
        // footerItem to dim and headerItem to language; a null container clears all four
        // selections.
        this.selectedHall = movieCinemaSubItems != null ? movieCinemaSubItems.extraItem : null;
        this.selectedService = movieCinemaSubItems != null ? movieCinemaSubItems.middleItem : null;
        this.selectedDim = movieCinemaSubItems != null ? movieCinemaSubItems.footerItem : null;
        this.selectedLanguage = movieCinemaSubItems != null ? movieCinemaSubItems.headerItem : null;
        // With no info the selections are still stored, but setFilterInfo then finds every group
        // null and shows the empty state.
        if (info == null) {
            return info;
        }
        // The info's lists are changed in place. setFilterInfo ignores the return value and reads
        // the same object afterwards.
        if (this.selectedService != null) {
            if (info.service == null) {
                info.service = new MovieSubItem();
            }
            if (info.service.subItems == null) {
                info.service.subItems = new ArrayList<>();
            }
            // Service entries are matched by id and name, the other groups by code and name, so an
            // entry with the same id but a different name is added as a second option.
            if (!containsItem(info.service.subItems, this.selectedService)) {
                info.service.subItems.add(this.selectedService);
            }
        }
        if (this.selectedHall != null) {
            if (info.hallType == null) {
                info.hallType = new MovieSubItem();
                // The new singleton list already holds the selection, so containsCode below
                // returns true and this list, which cannot be added to, is never added to.
                info.hallType.subItems = Collections.singletonList(this.selectedHall);
            }
            if (info.hallType.subItems == null) {
                info.hallType.subItems = new ArrayList<>();
            }
            if (!containsCode(info.hallType.subItems, this.selectedHall)) {
                info.hallType.subItems.add(this.selectedHall);
            }
        }
        if (this.selectedDim != null) {
            if (info.dim == null) {
                info.dim = new MovieSubItem();
                info.dim.subItems = Collections.singletonList(this.selectedDim);
            }
            if (info.dim.subItems == null) {
                info.dim.subItems = new ArrayList<>();
            }
            if (!containsCode(info.dim.subItems, this.selectedDim)) {
                info.dim.subItems.add(this.selectedDim);
            }
        }
        if (this.selectedLanguage != null) {
            if (info.language == null) {
                info.language = new MovieSubItem();
                info.language.subItems = Collections.singletonList(this.selectedLanguage);
            }
            if (info.language.subItems == null) {
                info.language.subItems = new ArrayList<>();
            }
            if (!containsCode(info.language.subItems, this.selectedLanguage)) {
                info.language.subItems.add(this.selectedLanguage);
            }
        }
        return info;
    }

    /**
     * Needs a non-null list and target; mergeInfo calls it only after both are ensured. Null
     * entries are skipped, and names compare null-safely through TextUtils.equals.
     */
    private boolean containsItem(List<MovieSubItem> list, MovieSubItem target) {
        Object[] objArr = {list, target};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8362787)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8362787)).booleanValue();
        }
        for (MovieSubItem movieSubItem : list) {
            if (movieSubItem != null && movieSubItem.id == target.id && TextUtils.equals(movieSubItem.name, target.name)) {
                return true;
            }
        }
        return false;
    }

   private boolean containsCode(List<MovieSubItem> list, MovieSubItem target) {
       Object[] objArr = {list, target};
       ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
       if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13980806)) {
           return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13980806)).booleanValue();
       }
       for (MovieSubItem movieSubItem : list) {
           // Null entries are skipped. The code and the name are both compared null-safely.
           if (movieSubItem != null && TextUtils.equals(movieSubItem.code, target.code) && TextUtils.equals(movieSubItem.name, target.name)) {
               return true;
           }
       }
       return false;
   }

    // Entry points used by the click listeners.
    public static void dispatchResetClick(CinemaFilterView filterView, View view) {
        filterView.onResetClick(view);
    }

    /**
     * The chip lambda in populateGroup calls this with its group view, item and key, which reaches
     * the private selectItem.
     */
    public static void dispatchItemClick(CinemaFilterView filterView, MovieFeatureGroupView movieFeatureGroupView, MovieSubItem item, String str, View view) {
        filterView.selectItem(movieFeatureGroupView, item, str, view);
    }

    public static void dispatchConfirmClick(CinemaFilterView filterView, View view) {
        filterView.onBlockClick(view);
    }
}
