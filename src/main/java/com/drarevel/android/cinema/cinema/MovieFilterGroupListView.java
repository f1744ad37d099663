/*
 * Shows a two-column filter picker built from one MovieSubItem tree: the root's subItems fill the
 * group list, and the subItems of the chosen group fill the child list. The constructor runs
 * initViews before bindData, so both lists and adapters exist before any data or click listener
 * touches them. A group click records selectedGroup. It then either reports the choice at once,
 * for the "All" entry or a group with no children, or swaps the child list to that group's
 * children. A child click records selectedChild and reports it with the current selectedGroup. Two
 * optional callbacks receive these events: one gets the (group, child) pair, the other an event
 * code and the clicked item.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class MovieFilterGroupListView extends LinearLayout {
    /**
     * Static hook shared by every instance; when PatchProxy reports a replacement through it, each
     * method hands its arguments to that replacement and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListView groupListView;
    public ListView childListView;
    public MovieFilterGroupAdapter groupAdapter;
    public MovieFilterChildAdapter childAdapter;
    /**
     * The current choice; onChildItemClick reads selectedGroup, so a child is reported together
     * with whichever group was last set here.
     */
    public MovieSubItem selectedGroup, selectedChild;
    /**
     * Receives (group, child); child is null when a group on its own completes the choice.
     */
    public Action2<MovieSubItem, MovieSubItem> groupSelectListener;
    /**
     * Receives an event code, 3 after a group click and 4 after a child click, plus the clicked
     * item.
     */
    public Action2<Integer, MovieSubItem> groupOrChildSelectListener;

    public MovieFilterGroupListView(Context context, MovieSubItem movieSubItem, MovieSubItem group, MovieSubItem child) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, movieSubItem, group, child}, this, changeQuickRedirect, false, "f07ffc39272c0956661a4ce9065dc530", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, movieSubItem, group, child}, this, changeQuickRedirect, false, "f07ffc39272c0956661a4ce9065dc530");
            return;
        }
        initViews();
        bindData(movieSubItem, group, child);
    }

    public void setSelectListener(Action2<MovieSubItem, MovieSubItem> listener) {
        this.groupSelectListener = listener;
    }

    public void setSelectGroupOrChildListener(Action2<Integer, MovieSubItem> listener) {
        this.groupOrChildSelectListener = listener;
    }


    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "edd8eda3ec4b52bc107f9bff85b645f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "edd8eda3ec4b52bc107f9bff85b645f9");
            return;
        }
        // Inflates into this view itself, so the findViewById lookups below search this view's own
        // children for the two lists.
        inflate(getContext(), R.layout.movie_filter_group_list_layout, this);

        groupListView = (ListView) super.findViewById(R.id.groupList);
        groupAdapter = new MovieFilterGroupAdapter(getContext());
        groupListView.setAdapter(groupAdapter);

        childListView = (ListView) super.findViewById(R.id.childList);
        childAdapter = new MovieFilterChildAdapter(getContext(), true);
        childListView.setAdapter(childAdapter);
    }

    private void bindData(MovieSubItem movieSubItem, MovieSubItem group, MovieSubItem child) {
        if (PatchProxy.isSupport(new Object[]{movieSubItem, group, child}, this, changeQuickRedirect, false, "265d73ad4f2d3b606e04b569935d5cba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSubItem, group, child}, this, changeQuickRedirect, false, "265d73ad4f2d3b606e04b569935d5cba");
            return;
        }
        // With no root item or no groups, the whole view is hidden and no click listeners are
        // attached.
        if (movieSubItem == null || ListUtils.isEmpty(movieSubItem.subItems)) {
            setVisibility(View.GONE);
            return;
        }
        selectedGroup = group;
        selectedChild = child;

        groupAdapter.setData(movieSubItem.subItems);
        // Position of the preselected group, which is scrolled to and checked; the check further
        // down treats -1 as not found.
        int index = groupAdapter.indexOf(group);
        groupListView.setSelection(index);
        groupListView.setItemChecked(index, true);
        // The lambda captures movieSubItem so that the click handler can copy its tabName onto the
        // clicked group.
        groupListView.setOnItemClickListener((parent, view, position, id) -> onGroupItemClick(this, movieSubItem, parent, view, position, id));

        // Preselect the child list of the initially selected group
        if (index != -1 && isValidIndex(movieSubItem.subItems, index) && movieSubItem.subItems.get(index) != null) {
            // The child list is filled only when the group index is in range and that entry is
            // non-null; otherwise it stays empty until a group is clicked.
            childAdapter.setData(movieSubItem.subItems.get(index).subItems);
            // The preselected child is located the same way and is also scrolled to and checked.
            int cIndex = childAdapter.indexOf(child);
            childListView.setSelection(cIndex);
            childListView.setItemChecked(cIndex, true);
        }
        childListView.setOnItemClickListener((parent, view, position, id) -> onChildItemClick(this, parent, view, position, id));
    }

    /**
     * Static, so each lambda passes the view in explicitly. The clicked group is given the root
     * item's tabName before either listener sees it.
     */
    public static void onGroupItemClick(final MovieFilterGroupListView movieFilterGroupListView, final MovieSubItem movieSubItem, AdapterView adapterView, View view, int position, long j) {
        if (PatchProxy.isSupport(new Object[]{movieFilterGroupListView, movieSubItem, adapterView, view, new Integer(position), new Long(j)}, null, changeQuickRedirect, true, "0b2158915ae8d6529813a3eb49ef9654", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieFilterGroupListView, movieSubItem, adapterView, view, new Integer(position), new Long(j)}, null, changeQuickRedirect, true, "0b2158915ae8d6529813a3eb49ef9654");
            return;
        }
        movieFilterGroupListView.selectedGroup = movieFilterGroupListView.groupAdapter.getItem(position);
        movieFilterGroupListView.selectedGroup.tabName = movieSubItem.tabName;
        // 3: a group was selected
        if (movieFilterGroupListView.groupOrChildSelectListener != null && movieFilterGroupListView.selectedGroup != null) {
            movieFilterGroupListView.groupOrChildSelectListener.call(3, movieFilterGroupListView.selectedGroup);
        }
        // "All" or a group without children completes the selection; otherwise show its children
        if (CopywriterProvider.getInstance(movieFilterGroupListView.getContext()).getString(R.string.movie_filter_all).equals(movieFilterGroupListView.selectedGroup.name) || movieFilterGroupListView.selectedGroup.noSubItems()) {
            // Reports the group with a null child.
            movieFilterGroupListView.notifySelectListener(movieFilterGroupListView.selectedGroup, null);

        } else {
            movieFilterGroupListView.childAdapter.setData(movieFilterGroupListView.selectedGroup.subItems);
            // clearChoices drops the checked position left over from the previous group's
            // children, and setSelection(0) scrolls the new child list to its top.
            movieFilterGroupListView.childListView.clearChoices();
            movieFilterGroupListView.childListView.setSelection(0);

        }
    }

    /**
     * The pair callback runs before the event-code callback, and it gets selectedGroup as set by
     * the constructor or the last group click.
     */
    public static void onChildItemClick(MovieFilterGroupListView movieFilterGroupListView, AdapterView adapterView, View view, int position, long j) {
        if (PatchProxy.isSupport(new Object[]{movieFilterGroupListView, adapterView, view, new Integer(position), new Long(j)}, null, changeQuickRedirect, true, "6c6789927a3156508f222b6d32d3f220", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieFilterGroupListView, adapterView, view, new Integer(position), new Long(j)}, null, changeQuickRedirect, true, "6c6789927a3156508f222b6d32d3f220");
            return;
        }
        movieFilterGroupListView.selectedChild = movieFilterGroupListView.childAdapter.getItem(position);
        movieFilterGroupListView.notifySelectListener(movieFilterGroupListView.selectedGroup, movieFilterGroupListView.selectedChild);
        // 4: a child was selected
        if (movieFilterGroupListView.groupOrChildSelectListener != null && movieFilterGroupListView.selectedChild != null) {
            movieFilterGroupListView.groupOrChildSelectListener.call(4, movieFilterGroupListView.selectedChild);
        }
    }

    /**
     * Used by both click handlers; it does nothing when no pair listener is set.
     */
    private void notifySelectListener(MovieSubItem group, MovieSubItem child) {
        if (PatchProxy.isSupport(new Object[]{group, child}, this, changeQuickRedirect, false, "498697e9b2fd964e56ba525c0ba2f100", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{group, child}, this, changeQuickRedirect, false, "498697e9b2fd964e56ba525c0ba2f100");
            return;
        }
        if (groupSelectListener != null) {
            groupSelectListener.call(group, child);
        }
    }

    /**
     * True only for a non-null list with 0 <= index < size; for example, a list of 3 accepts 0 to
     * 2 and rejects -1 and 3.
     */
    private boolean isValidIndex(List list, int index) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(index)}, this, changeQuickRedirect, false, "71a467243ff68f014b8758876e8bd60e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{list, new Integer(index)}, this, changeQuickRedirect, false, "71a467243ff68f014b8758876e8bd60e");
        }
        return (list != null && index >= 0 && index < list.size());
    }
}
