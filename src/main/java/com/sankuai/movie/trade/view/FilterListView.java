/*
 * Shows a MovieSubItem tree as two lists: the root's subItems fill the group list, and the
 * subItems of the chosen group fill the child list. The constructor inflates both lists, binds the
 * root together with a previously chosen group and child, and checks and scrolls to them. A group
 * click reports code 3 and then either completes the choice (for the "all" entry or a group with
 * no sub items) or loads that group's children; a child click completes the choice with the
 * current group and then reports code 4. Final choices go to selectListener and intermediate ones
 * to groupOrChildListener; both are set after construction and only matter for clicks.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.cinema.MovieSubItem;

import java.util.List;

import rx.functions.Action2;

public final class FilterListView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the sub items of the selected group; filled at bind time only when that group is
     * found, and on each group click that has children.
     */
    public MovieSubItemAdapter childAdapter;
    public ListView childList;
    public Action2<Integer, MovieSubItem> groupOrChildListener;
    public GroupAdapter groupAdapter;
    public ListView groupList;
    /**
     * selectedGroup starts as the bound group, so clicking a child before any group pairs the
     * child with that bound group.
     */
    public MovieSubItem selectedChild;
    public MovieSubItem selectedGroup;
    public Action2<MovieSubItem, MovieSubItem> selectListener;

    public FilterListView(Context context, MovieSubItem movieSubItem, MovieSubItem movieSubItem2, MovieSubItem movieSubItem3) {
        super(context);
        Object[] objArr = new Object[]{context, movieSubItem, movieSubItem2, movieSubItem3};
        ChangeQuickRedirect changeQuickRedirect = FilterListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7793675)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7793675);
            return;
        }
        // initLists must run first, because bindItems uses the adapters and lists it creates.
        initLists();
        bindItems(movieSubItem, movieSubItem2, movieSubItem3);
    }

    public final void setSelectListener(Action2<MovieSubItem, MovieSubItem> action2) {
        this.selectListener = action2;
    }

    public final void setSelectGroupOrChildListener(Action2<Integer, MovieSubItem> action2) {
        this.groupOrChildListener = action2;
    }

    private void initLists() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FilterListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1108446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1108446);
            return;
        }
        inflate(getContext(), R.layout.movie_filter_group_list_layout, this);
        this.groupList = (ListView) findViewById(R.id.groupList);
        this.groupAdapter = new GroupAdapter(getContext());
        this.groupList.setAdapter(this.groupAdapter);
        this.childList = (ListView) findViewById(R.id.childList);
        this.childAdapter = new MovieSubItemAdapter(getContext(), true);
        this.childList.setAdapter(this.childAdapter);
    }

    private void bindItems(MovieSubItem movieSubItem, MovieSubItem movieSubItem2, MovieSubItem movieSubItem3) {
        Object[] objArr = new Object[]{movieSubItem, movieSubItem2, movieSubItem3};
        ChangeQuickRedirect changeQuickRedirect = FilterListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4889641)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4889641);
        } else if (movieSubItem == null || ListUtils.isListEmpty(movieSubItem.subItems)) {
            setVisibility(View.GONE);
        } else {
            this.selectedGroup = movieSubItem2;
            this.selectedChild = movieSubItem3;
            this.groupAdapter.setData(movieSubItem.subItems);
            // A null selected group maps to row 0 when the list is non-empty; an id that is not in
            // the list maps to -1.
            int indexOfItem = this.groupAdapter.indexOfItem(movieSubItem2);
            this.groupList.setSelection(indexOfItem);
            this.groupList.setItemChecked(indexOfItem, true);
            // The listener captures the root, so group clicks can copy its tabName onto the
            // clicked group.
            this.groupList.setOnItemClickListener(new GroupItemClickListener(this, movieSubItem));
            // Example: a bound group whose id is absent gives -1, so the child list stays empty
            // until the user clicks a group.
            if (!(indexOfItem == -1 || !isValidIndex(movieSubItem.subItems, indexOfItem) || movieSubItem.subItems.get(indexOfItem) == null)) {
                this.childAdapter.setData(movieSubItem.subItems.get(indexOfItem).subItems);
                indexOfItem = this.childAdapter.indexOfItem(movieSubItem3);
                this.childList.setSelection(indexOfItem);
                this.childList.setItemChecked(indexOfItem, true);
            }
            this.childList.setOnItemClickListener(new FilterChildItemClickListener(this));
        }
    }

    private void onGroupItemClick(MovieSubItem movieSubItem, AdapterView adapterView, View view, int i, long j) {
        Object[] objArr = new Object[]{movieSubItem, adapterView, view, Integer.valueOf(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = FilterListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 625929)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 625929);
            return;
        }
        // The group is taken from the adapter by position; if it is null, the code skips straight
        // to resetting the child list.
        this.selectedGroup = this.groupAdapter.getItem(i);
        if (this.selectedGroup != null) {
            this.selectedGroup.tabName = movieSubItem.tabName;
            if (this.groupOrChildListener != null) {
                // Code 3 is sent before deciding whether the choice is final, so the listener
                // always hears about the group click.
                this.groupOrChildListener.call(Integer.valueOf(3), this.selectedGroup);
            }
            // A group whose name equals the "all" string resource, or one with no sub items, ends
            // the choice at once with a null child; the return skips the child-list reset.
            if (getContext().getString(R.string.movie_filter_all).equals(this.selectedGroup.name) || this.selectedGroup.noSubItems()) {
                notifySelected(this.selectedGroup, null);
                return;
            } else {
                this.childAdapter.setData(this.selectedGroup.subItems);
            }
        }
        // Clears the previous child check and scrolls to the top, so the old child's check does
        // not show in the new group's list.
        this.childList.clearChoices();
        this.childList.setSelection(0);
    }

    private void onChildItemClick(AdapterView adapterView, View view, int i, long j) {
        Object[] objArr = new Object[]{adapterView, view, Integer.valueOf(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = FilterListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6088834)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6088834);
            return;
        }
        this.selectedChild = this.childAdapter.getItem(i);
        // The final choice is reported before code 4. In DistrictSubwayFilterView that means the
        // selection callback and dismiss run before the group-change callback.
        notifySelected(this.selectedGroup, this.selectedChild);
        if (this.groupOrChildListener != null && this.selectedChild != null) {
            this.groupOrChildListener.call(Integer.valueOf(4), this.selectedChild);
        }
    }

    private void notifySelected(MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
        Object[] objArr = new Object[]{movieSubItem, movieSubItem2};
        ChangeQuickRedirect changeQuickRedirect = FilterListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1448187)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1448187);
        } else if (this.selectListener != null) {
            this.selectListener.call(movieSubItem, movieSubItem2);
        }
    }

    private boolean isValidIndex(List list, int i) {
        Object[] objArr = new Object[]{list, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = FilterListView.changeQuickRedirect;
        // Unless PatchProxy answers, the index is valid only within the list's bounds. Example:
        // for size 3, indexes 0 to 2 pass, while 3 and -1 fail, as does a null list.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8277165) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8277165)).booleanValue() : list != null && i >= 0 && i < list.size();
    }

    /**
     * Static bridges let the separate click-listener classes reach the private handlers.
     */
    public static void onChildItemClick(FilterListView filterListView, AdapterView adapterView, View view, int i, long j) {
        filterListView.onChildItemClick(adapterView, view, i, j);
    }

    public static void onGroupItemClick(FilterListView filterListView, MovieSubItem movieSubItem, AdapterView adapterView, View view, int i, long j) {
        filterListView.onGroupItemClick(movieSubItem, adapterView, view, i, j);
    }
}
