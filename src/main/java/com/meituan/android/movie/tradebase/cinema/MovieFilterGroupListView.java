/*
 * Shows a two-column picker: a list of groups and, for the chosen group, a list of its children.
 * The constructor inflates both lists and pre-checks the group and child passed in. A group tap
 * either fills the child list or, for an "All" entry or a childless group, finishes the pick at
 * once; a child tap finishes the pick with both items. A finished pick goes to selectListener as
 * (group, child), and group and child taps also go to selectGroupOrChildListener with codes 3 and
 * 4. selectedGroup carries the last group tapped, or the group passed in, to the next child tap.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.R;
import com.sankuai.model.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action2;

public class MovieFilterGroupListView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListView groupList;
    public MovieFilterGroupAdapter groupAdapter;
    public ListView childList;
    public MovieFilterChildAdapter childAdapter;

    /**
     * Set in bindSelection and replaced on each group tap. onChildItemClick pairs the tapped child
     * with this group.
     */
    public MovieSubItem selectedGroup;
    public MovieSubItem selectedChild;
    public Action2<MovieSubItem, MovieSubItem> selectListener;
    public Action2<Integer, MovieSubItem> selectGroupOrChildListener;

    /**
     * The owner sets listeners only after the constructor returns, so the preselection made in
     * bindSelection triggers no callbacks.
     */
    public MovieFilterGroupListView(Context context, MovieSubItem info, MovieSubItem selectedGroup, MovieSubItem selectedChild) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, info, selectedGroup, selectedChild}, this, changeQuickRedirect, false, "9eb54255b40a2da0e49e4b7be77ced5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, info, selectedGroup, selectedChild}, this, changeQuickRedirect, false, "9eb54255b40a2da0e49e4b7be77ced5b");
            return;
        }
        initViews();
        bindSelection(info, selectedGroup, selectedChild);
    }

    public void setSelectListener(Action2<MovieSubItem, MovieSubItem> listener) {
        this.selectListener = listener;
    }

    public void setSelectGroupOrChildListener(Action2<Integer, MovieSubItem> listener) {
        this.selectGroupOrChildListener = listener;
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1091d68fcae7096ef765f62863f2e971", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1091d68fcae7096ef765f62863f2e971");
            return;
        }
        inflate(getContext(), R.layout.movie_filter_group_list_layout, this);
        this.groupList = (ListView) super.findViewById(R.id.groupList);
        this.groupAdapter = new MovieFilterGroupAdapter(getContext());
        this.groupList.setAdapter(this.groupAdapter);
        this.childList = (ListView) super.findViewById(R.id.childList);
        this.childAdapter = new MovieFilterChildAdapter(getContext(), true);
        this.childList.setAdapter(this.childAdapter);
    }

    private void bindSelection(MovieSubItem dataSource, MovieSubItem selectedGroup, MovieSubItem selectedChild) {
        if (PatchProxy.isSupport(new Object[]{dataSource, selectedGroup, selectedChild}, this, changeQuickRedirect, false, "5a425bcf81703ce5fa4d7ff970e4e818", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataSource, selectedGroup, selectedChild}, this, changeQuickRedirect, false, "5a425bcf81703ce5fa4d7ff970e4e818");
            return;
        } else if (dataSource == null || CollectionUtils.isEmpty(dataSource.subItems)) {
            setVisibility(View.GONE);
            return;
        } else {
            this.selectedGroup = selectedGroup;
            this.selectedChild = selectedChild;
            this.groupAdapter.setData(dataSource.subItems);
            // Example: with groups [A, B, C], if indexOf gives 1 for B, row 1 is scrolled to and
            // checked, and B's children fill the right list with the child pick checked. For an
            // out-of-range index, the child list stays empty until a group is tapped.
            int groupSelectedIndex = this.groupAdapter.indexOf(selectedGroup);
            this.groupList.setSelection(groupSelectedIndex);
            this.groupList.setItemChecked(groupSelectedIndex, true);
            // The listener captures dataSource so a tap can copy its tabName onto the tapped
            // group.
            this.groupList.setOnItemClickListener((parent, view, position, id) -> onGroupItemClick(this, dataSource, parent, view, position, id));
            if (groupSelectedIndex != -1 && isValidIndex(dataSource.subItems, groupSelectedIndex) && dataSource.subItems.get(groupSelectedIndex) != null) {
                this.childAdapter.setData(dataSource.subItems.get(groupSelectedIndex).subItems);
                int childSelectedIndex = this.childAdapter.indexOf(selectedChild);
                this.childList.setSelection(childSelectedIndex);
                this.childList.setItemChecked(childSelectedIndex, true);
            }
            // This listener is attached even when no group was preselected, so child taps work
            // once a group tap has filled the list.
            this.childList.setOnItemClickListener((parent, view, position, id) -> onChildItemClick(this, parent, view, position, id));
        }
    }

    public static void onGroupItemClick(MovieFilterGroupListView listView, MovieSubItem dataSource, AdapterView parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{listView, dataSource, parent, view, Integer.valueOf(position), new Long(id)}, null, changeQuickRedirect, true, "f26d11c71d37924af4b9c738628491d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listView, dataSource, parent, view, Integer.valueOf(position), new Long(id)}, null, changeQuickRedirect, true, "f26d11c71d37924af4b9c738628491d8");
            return;
        }
        // The tapped group becomes selectedGroup before any callback runs, so both the code 3
        // listener and a later child tap see it.
        listView.selectedGroup = listView.groupAdapter.getItem(position);
        listView.selectedGroup.tabName = dataSource.tabName;
        if (!(listView.selectGroupOrChildListener == null || listView.selectedGroup == null)) {
            listView.selectGroupOrChildListener.call(3, listView.selectedGroup);
        }
        // "All" or a group without children selects the group directly
        if (CopyWriter.getInstance(listView.getContext()).getText(R.string.movie_filter_all).equals(listView.selectedGroup.name) || listView.selectedGroup.noSubItems()) {
            listView.notifySelectListener(listView.selectedGroup, null);
            return;
        }
        // Otherwise the child list is refilled for the new group, its old check is cleared and it
        // is scrolled to the top. No pick is reported until a child is tapped.
        listView.childAdapter.setData(listView.selectedGroup.subItems);
        listView.childList.clearChoices();
        listView.childList.setSelection(0);
    }

    public static void onChildItemClick(MovieFilterGroupListView listView, AdapterView parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{listView, parent, view, Integer.valueOf(position), new Long(id)}, null, changeQuickRedirect, true, "b7a08af12b34caf7521728bca18b1d46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listView, parent, view, Integer.valueOf(position), new Long(id)}, null, changeQuickRedirect, true, "b7a08af12b34caf7521728bca18b1d46");
            return;
        }
        listView.selectedChild = listView.childAdapter.getItem(position);
        // selectListener fires before the code 4 event. In MovieDistrictSubwayFilterView that
        // listener dismisses the panel, so the code 4 event arrives after the panel is hidden.
        listView.notifySelectListener(listView.selectedGroup, listView.selectedChild);
        if (!(listView.selectGroupOrChildListener == null || listView.selectedChild == null)) {
            listView.selectGroupOrChildListener.call(4, listView.selectedChild);
        }
    }

    /**
     * The single place where a finished pick leaves this view. The child is null for a group-level
     * pick.
     */
    private void notifySelectListener(MovieSubItem selectedGroup, MovieSubItem selectedChild) {
        if (PatchProxy.isSupport(new Object[]{selectedGroup, selectedChild}, this, changeQuickRedirect, false, "db3c5b89062a054efd5eb0828d4f7d3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selectedGroup, selectedChild}, this, changeQuickRedirect, false, "db3c5b89062a054efd5eb0828d4f7d3f");
        } else if (this.selectListener != null) {
            this.selectListener.call(selectedGroup, selectedChild);
        }
    }

    private boolean isValidIndex(List list, int index) {
        // Returns true only for a non-null list with 0 <= index < size. For example, index 3 on a
        // 3-item list gives false.
        return PatchProxy.isSupport(new Object[]{list, Integer.valueOf(index)}, this, changeQuickRedirect, false, "44a1a3e947fcdc19b36e70d4c98e02e2", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{list, Integer.valueOf(index)}, this, changeQuickRedirect, false, "44a1a3e947fcdc19b36e70d4c98e02e2")).booleanValue() : list != null && index >= 0 && index < list.size();
    }
}
