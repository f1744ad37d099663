/*
 * Shows hot-show records in a horizontal RecyclerView and reacts to a local broadcast that can
 * turn on a border on the first item. setData hides the view for missing data, copies the floor's
 * first-border URL onto the first record, appends a trailing more item and hands the list to the
 * adapter. The broadcast receiver is registered during construction and reads and writes flags on
 * the shared HotShowState singleton. It calls checkFirstBorder, which marks and refreshes the
 * first record only when that item's view is laid out and on screen. Callers forward resume
 * through onResume and must call release to stop rolling views and unregister the receiver.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.ResumeNotifier;
import com.drarevel.android.common.view.recyclerview.ExposureRecyclerView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.HotShowVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class HotShowView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;
    /**
     * Built in the three-argument constructor and registered by initViews, so it stays registered
     * until release runs.
     */
    public BroadcastReceiver receiver;
    /**
     * Handed to the RecyclerView as its new-item-show listener when the RecyclerView is an
     * ExposureRecyclerView.
     */
    public PositionCallback itemShowListener;

    public HotShowView(Context context) {
        this(context, null);
        // Delegation runs first, so the view is fully built before any dispatch here, and there is
        // no return after it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16277286)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16277286);
        }
    }

    private HotShowView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 3382730)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 3382730);
        }
    }

    private HotShowView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // When PatchProxy.isSupport accepts this method id, the call goes to accessDispatch and
        // the return skips building the receiver, the listener and the views, leaving them null;
        // the other methods in this class open with the same guard.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(0)}, this, changeQuickRedirect, 2200636)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(0)}, this, changeQuickRedirect, 2200636);
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores null intents and any action other than the one registered in
                // registerReceiver.
                if (intent == null || !TextUtils.equals(intent.getAction(), "SHOW_HOT_SHOW_FLOOR_GIF_FRAME")) {
                    return;
                }
                // Once-flag set: clears ready, shows the frame and checks the first border at
                // once; otherwise the border is only checked when items exist and the border
                // changed, which also clears the once-flag.
                if (HotShowState.getInstance().isGifFrameShowOnce()) {
                    HotShowState.getInstance().setGifFrameReady(false);
                    HotShowState.getInstance().setGifFrameVisible(true);
                    checkFirstBorder();
                } else {
                    HotShowState.getInstance().setGifFrameReady(false);
                    // With no items yet, nothing beyond clearing the ready flag happens; setData
                    // is what sets hasItems.
                    if (HotShowState.getInstance().hasItems()) {
                        if (HotShowState.getInstance().isBorderChanged()) {
                            HotShowState.getInstance().setGifFrameShowOnce(false);
                            HotShowState.getInstance().setGifFrameVisible(true);
                            checkFirstBorder();
                        } else {
                            HotShowState.getInstance().setGifFrameVisible(true);
                        }
                    }
                }

            }
        };
        itemShowListener = new PositionCallback() {

            @Override
            public boolean canSelect(int i) {
                // Every position may be selected, so exposure never filters items out here.
                return true;
            }

            @Override
            public void scrollToCenter(int i) {
                // Forwards only when the adapter also implements PositionCallback; any exception
                // thrown there is swallowed so exposure handling cannot crash the list.
                if (adapter != null && adapter instanceof PositionCallback) {
                    try {
                        ((PositionCallback) adapter).scrollToCenter(i);
                    } catch (Exception e) {

                    }

                }
            }
        };
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15850315)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15850315);
            return;
        }
        // The layout must be inflated before findViewById can locate the list.
        inflate(context, R.layout.movie_main_hot_movie_view, this);
        registerReceiver();
        setOrientation(LinearLayout.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.rc_list_hot_show);
        // The adapter is created before the layout manager is set, and it is the one setData and
        // checkFirstBorder use later.
        adapter = new HotShowAdapter(context, true);
        recyclerView.setLayoutManager(getLayoutManager());
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        if (recyclerView instanceof ExposureRecyclerView) {
            ((ExposureRecyclerView) recyclerView).setOnNewItemShowListener(itemShowListener);
        }
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        // Builds a new horizontal LinearLayoutManager on every call rather than returning the one
        // already on the RecyclerView.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7080909)) {
            return (RecyclerView.LayoutManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7080909);
        } else {
            LinearLayoutManager layoutManager;
            int orientation = LinearLayoutManager.HORIZONTAL;
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(orientation);
            return layoutManager;
        }

    }

    public void setData(HotShowVO hotShowItem) {
        if (PatchProxy.isSupport(new Object[]{hotShowItem}, this, changeQuickRedirect, 8237527)) {
            PatchProxy.accessDispatch(new Object[]{hotShowItem}, this, changeQuickRedirect, 8237527);
            return;
        }
        // Null data, a null list or an empty list hides the whole view and leaves the adapter and
        // HotShowState untouched.
        if (hotShowItem == null || hotShowItem.recordList == null || hotShowItem.recordList.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        HotShowState.getInstance().setHasItems(true);
        setVisibility(VISIBLE);
        List items = hotShowItem.recordList;

        // The first record carries the border: its showFirstBorderUrl is copied from the floor,
        // and a null first record or an empty floor URL turns the gif frame off in HotShowState
        // instead.
        HotShowVO.HotShowProjectVO hotShowProjectVO = (HotShowVO.HotShowProjectVO) items.get(0);
        if (hotShowProjectVO != null && !TextUtils.isEmpty(hotShowItem.showFirstBorderUrl)) {
            hotShowProjectVO.showFirstBorderUrl = hotShowItem.showFirstBorderUrl;
        } else {
            HotShowState.getInstance().setGifFrameVisible(false);
        }

        // The check uses a fresh manager from getLayoutManager, which on the normal path is a
        // LinearLayoutManager, so the more item is appended.
        if (!(getLayoutManager() instanceof GridLayoutManager)) {
            // Skips the append when the last element is already a more item, so calling setData
            // twice with the same list does not add a second one.
            if (!(items.get(items.size() - 1) instanceof MovieShowListBlock.MoreItem)){
                MovieShowListBlock.MoreItem moreItem = new MovieShowListBlock.MoreItem();
                // Total is counted before the add: with 5 records, total is 5 and the list grows
                // to 6 entries.
                moreItem.total = items.size();
                moreItem.moreInfo = hotShowItem.schemaUrl;
                moreItem.showCount = hotShowItem.showMoreThreshold;
                // This adds to hotShowItem.recordList itself, so the caller's data object now ends
                // with the more item.
                items.add(moreItem);
            }
        }
        // Row index and status mode are set before setData so the adapter binds the new items with
        // these styles.
        if (adapter != null && adapter instanceof HotShowAdapter) {
            HotShowAdapter hotShowAdapter = (HotShowAdapter) adapter;
            hotShowAdapter.setRowIndex(hotShowItem.showFloorTitleStyle);
            hotShowAdapter.setStatusMode(hotShowItem.showPriceTimeStyle);
        }
        if (adapter != null) {
            adapter.setData(items);
        }
        // Scrolls back to position 0 with no offset, so new data always starts from the first
        // item.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }


    public void notifyAdapterChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15836450)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15836450);
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6378371)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6378371);
            return;
        }
        // Resume is forwarded only when the RecyclerView implements ResumeNotifier.
        if (recyclerView != null && recyclerView instanceof ResumeNotifier) {
            ((ResumeNotifier) recyclerView).notifyResumeMge();
        }
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1138797)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1138797);
            return;
        }
        // Visible items are refreshed before the receiver is unregistered; with no RecyclerView or
        // no layout manager, only the unregister step runs.
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (layoutManager != null) {
            refreshVisibleItems(layoutManager);
        }
        unregisterReceiver();
    }

    private void refreshVisibleItems(RecyclerView.LayoutManager layoutManager) {
        if (PatchProxy.isSupport(new Object[]{layoutManager}, this, changeQuickRedirect, 14848724)) {
            PatchProxy.accessDispatch(new Object[]{layoutManager}, this, changeQuickRedirect, 14848724);
            return;
        }
        // Walks only the child views currently laid out, not every adapter position, stopping the
        // rolling celebrity view in each hot-show holder.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view != null && recyclerView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                if (viewHolder instanceof HotShowAdapter.HotShowViewHolder) {
                    HotShowAdapter.HotShowViewHolder hotShowViewHolder = (HotShowAdapter.HotShowViewHolder) viewHolder;
                    if (hotShowViewHolder.celebrityView != null) {
                        hotShowViewHolder.celebrityView.stopRolling();
                    }
                }
            }
        }
    }

    private void checkFirstBorder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3912717)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3912717);
            return;
        }
        // Returns quietly at each missing piece: no adapter, no items, no first record or border
        // URL, no layout manager, or position 0 not laid out.
        if (adapter == null) return;
        List items = adapter.getItems();
        if (CollectionUtils2.isEmpty(items)) {
            return;
        }
        // Assumes the first adapter item is a HotShowProjectVO, the same record setData gave the
        // border URL.
        HotShowVO.HotShowProjectVO hotShowProjectVO = (HotShowVO.HotShowProjectVO) items.get(0);
        if (hotShowProjectVO == null || TextUtils.isEmpty(hotShowProjectVO.showFirstBorderUrl)) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(0);
        if (view == null) {
            return;
        }
        // The first call asks whether the view is fully visible and the second whether it is
        // partly visible, so in effect any visible part is enough.
        boolean xVisible = layoutManager.isViewPartiallyVisible(view, true, false);
        boolean yVisible = layoutManager.isViewPartiallyVisible(view, false, false);
        if (xVisible || yVisible) {
            // Sets the flag on the record and rebinds only position 0; an off-screen first item
            // instead turns the gif frame off.
            hotShowProjectVO.showFirstBorderUrlFlag = true;
            adapter.notifyItemChanged(0);
        } else {
            HotShowState.getInstance().setGifFrameVisible(false);
        }
    }


    private void registerReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7551683)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7551683);
            return;
        }
        // Registers with the LocalBroadcastManager of the application context; unregisterReceiver
        // uses the same manager, so both calls reach the same registry.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(receiver, new IntentFilter("SHOW_HOT_SHOW_FLOOR_GIF_FRAME"));
    }

    private void unregisterReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13672640)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13672640);
            return;
        }
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(receiver);
    }
}
