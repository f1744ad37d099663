/*
 * Two-level picker in a horizontal LinearLayout, holding a group RecyclerView and a child
 * RecyclerView. The constructor inflates both lists and then seeds them from an ItemVO plus a
 * preselected group and child. A group tap, delivered by GroupClickListener, stores the group,
 * reports event 3 to the OrientationHandler and reloads the child list from that group. A child
 * tap, delivered by ChildClickListener, stores the child, passes (group, child) to selectListener
 * and reports event 4. selectedGroup and selectedChild hold the state shared between these steps.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter.AreaFilterAdapter;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter.GenericFilterAdapter;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action2;

public final class ScreenOrientationHelper extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Adapter for the second level; its rows are replaced each time a group is picked.
     */
    public GenericFilterAdapter<MovieCinemaFilterAreaInfo.SubItemVO> childAdapter;
    public RecyclerView childList;
    /**
     * Adapter for the first level, filled from itemVO.subItems when the view is seeded.
     */
    public AreaFilterAdapter groupAdapter;
    public RecyclerView groupList;
    /**
     * Receives event codes: 3 when a group is picked, with a null child, and 4 when a child is
     * picked.
     */
    public OrientationHandler groupOrChildListener;
    /**
     * Last picked group and child, seeded by applySelection; either may be null.
     */
    public MovieCinemaFilterAreaInfo.SubItemVO selectedChild;
    public MovieCinemaFilterAreaInfo.SubItemVO selectedGroup;
    /**
     * Receives (selectedGroup, selectedChild) on every child tap, including a tap on a null child.
     */
    public Action2<MovieCinemaFilterAreaInfo.SubItemVO, MovieCinemaFilterAreaInfo.SubItemVO> selectListener;

    /**
     * Callback whose int argument tells which level changed; this class only ever passes 3 or 4.
     */
    public interface OrientationHandler {
        void onSelectionChanged(int i, MovieCinemaFilterAreaInfo.SubItemVO subItemVO, MovieCinemaFilterAreaInfo.SubItemVO subItemVO2);
    }

    public ScreenOrientationHelper(Context context, MovieCinemaFilterAreaInfo.ItemVO itemVO, MovieCinemaFilterAreaInfo.SubItemVO subItemVO, MovieCinemaFilterAreaInfo.SubItemVO subItemVO2) {
        super(context);
        Object[] objArr = {context, itemVO, subItemVO, subItemVO2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 615535)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 615535);
            return;
        }
        // initViews must run first, because applySelection reads groupAdapter, childAdapter and
        // both lists' layout managers, which are null until then.
        initViews();
        applySelection(itemVO, subItemVO, subItemVO2);
    }

    public final void setSelectListener(Action2<MovieCinemaFilterAreaInfo.SubItemVO, MovieCinemaFilterAreaInfo.SubItemVO> action2) {
        this.selectListener = action2;
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5320732)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5320732);
            return;
        }
        // The inflated content is attached to this LinearLayout, so the findViewById calls below
        // can find both lists.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_cimema_filter_double_recyclerview, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        this.groupList = (RecyclerView) findViewById(R.id.groupList);
        this.groupList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.groupAdapter = new AreaFilterAdapter(getContext());
        this.groupAdapter.setEnabled(true);
        this.groupList.setAdapter(this.groupAdapter);
        this.childList = (RecyclerView) findViewById(R.id.childList);
        this.childList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Child rows map a null SubItemVO to an empty name and id and a count of 0; a child with
        // id 7 gets the id string "7".
        this.childAdapter = new GenericFilterAdapter<MovieCinemaFilterAreaInfo.SubItemVO>(getContext()) {
            @Override
            public final int getCount(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                return getCountValue(subItemVO);
            }

            @Override
            public final String getItemName(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                return getName(subItemVO);
            }

            @Override
            public final String getItemId(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                return formatId(subItemVO);
            }

            private static String formatId(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                return subItemVO != null ? String.valueOf(subItemVO.id) : "";
            }

            private static String getName(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                return subItemVO != null ? subItemVO.name : "";
            }

            private static int getCountValue(MovieCinemaFilterAreaInfo.SubItemVO subItemVO) {
                if (subItemVO != null) {
                    return subItemVO.count;
                }
                return 0;
            }
        };
        this.childAdapter.setEnabled(true);
        this.childList.setAdapter(this.childAdapter);
    }

    /**
     * subItemVO is the group to preselect and subItemVO2 the child; neither listener is called
     * here, so seeding the view fires no events.
     */
    private void applySelection(MovieCinemaFilterAreaInfo.ItemVO itemVO, MovieCinemaFilterAreaInfo.SubItemVO subItemVO, MovieCinemaFilterAreaInfo.SubItemVO subItemVO2) {
        Object[] objArr = {itemVO, subItemVO, subItemVO2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12231383)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12231383);
        } else if (itemVO == null || ListUtils.isListEmpty(itemVO.subItems)) {
            setVisibility(View.GONE);
        } else {
            this.selectedGroup = subItemVO;
            this.selectedChild = subItemVO2;
            this.groupAdapter.setItems(itemVO.subItems);
            // The position found here drives both the highlight and the scroll; the check below
            // treats -1 as a group that is not in the list.
            int indexOfItem = this.groupAdapter.indexOfItem(subItemVO);
            this.groupAdapter.setSelectedPosition(indexOfItem);
            ((LinearLayoutManager) this.groupList.getLayoutManager()).scrollToPositionWithOffset(indexOfItem, 0);
            this.groupAdapter.setItemClickListener(new GroupClickListener(this));
            // Children are loaded only when the group position lies inside subItems and that group
            // is non-null; otherwise the child adapter gets no items here but still gets its click
            // listener below.
            if (indexOfItem != -1 && isValidIndex(itemVO.subItems, indexOfItem) && itemVO.subItems.get(indexOfItem) != null) {
                this.childAdapter.setItems(itemVO.subItems.get(indexOfItem).subItems);
                int indexOfItem2 = this.childAdapter.indexOfItem(subItemVO2);
                this.childAdapter.setSelectedPosition(indexOfItem2);
                ((LinearLayoutManager) this.childList.getLayoutManager()).scrollToPositionWithOffset(indexOfItem2, 0);
            }
            this.childAdapter.setItemClickListener(new ChildClickListener(this));
        }
    }

    private void onGroupSelected(MovieCinemaFilterAreaInfo.SubItemVO subItemVO, int i) {
        Object[] objArr = {subItemVO, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16211191)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16211191);
            return;
        }
        // selectedGroup is stored before the null check, so a null tap clears it while leaving the
        // child list and the handler untouched.
        this.selectedGroup = subItemVO;
        if (this.selectedGroup == null) {
            return;
        }
        if (this.groupOrChildListener != null) {
            // The child argument is null because no child of the new group has been picked yet.
            this.groupOrChildListener.onSelectionChanged(3, this.selectedGroup, null);
        }
        // Reloading resets the child highlight to -1 and scrolls to the top, so a child picked
        // earlier under another group shows as unselected.
        this.childAdapter.setItems(this.selectedGroup.subItems);
        this.childAdapter.setSelectedPosition(-1);
        ((LinearLayoutManager) this.childList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    private void onChildSelected(MovieCinemaFilterAreaInfo.SubItemVO subItemVO, int i) {
        Object[] objArr = {subItemVO, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6175711)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6175711);
            return;
        }
        this.selectedChild = subItemVO;
        // selectListener is called even when the tapped child is null; the handler below is not.
        notifySelection(this.selectedGroup, this.selectedChild);
        if (this.groupOrChildListener != null && this.selectedChild != null) {
            // The group passed here comes from the group adapter's own selection, not from
            // selectedGroup.
            this.groupOrChildListener.onSelectionChanged(4, this.groupAdapter.getSelectedItem(), this.selectedChild);
        }
    }

    private void notifySelection(MovieCinemaFilterAreaInfo.SubItemVO subItemVO, MovieCinemaFilterAreaInfo.SubItemVO subItemVO2) {
        Object[] objArr = {subItemVO, subItemVO2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 453444)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 453444);
        } else if (this.selectListener != null) {
            this.selectListener.call(subItemVO, subItemVO2);
        }
    }

    private boolean isValidIndex(List<MovieCinemaFilterAreaInfo.SubItemVO> list, int i) {
        Object[] objArr = {list, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // True only for a non-null list with 0 <= i < size; for a list of 3, index 3 gives false
        // and index 2 gives true.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3478200) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3478200)).booleanValue() : list != null && i >= 0 && i < list.size();
    }

    public final void setSelectGroupOrChildListener(OrientationHandler orientationHandler) {
        this.groupOrChildListener = orientationHandler;
    }

    /**
     * These static bridges let GroupClickListener and ChildClickListener reach the private
     * handlers.
     */
    public static void dispatchGroupSelected(ScreenOrientationHelper screenOrientationHelper, MovieCinemaFilterAreaInfo.SubItemVO subItemVO, int i) {
        screenOrientationHelper.onGroupSelected(subItemVO, i);
    }

    public static void dispatchChildSelected(ScreenOrientationHelper screenOrientationHelper, MovieCinemaFilterAreaInfo.SubItemVO subItemVO, int i) {
        screenOrientationHelper.onChildSelected(subItemVO, i);
    }
}
