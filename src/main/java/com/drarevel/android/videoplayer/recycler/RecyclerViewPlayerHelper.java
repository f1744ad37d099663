/*
 * Tracks which RecyclerView item is the current player and reports each change to a PairConsumer
 * as (new holder, previous holder). It listens to scrolling and to child attach and detach. When
 * scrolling settles, it asks the PositionFinder for a position, retries after 500 ms through a
 * handler when none is found, and makes that holder current. playAt and playNext select an index
 * directly; an off-screen item is bound into a holder cached per view type. attach must run before
 * playAt can select anything, and the scroll and child callbacks arrive only after it.
 */
package com.drarevel.android.videoplayer.recycler;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class RecyclerViewPlayerHelper<VH extends RecyclerView.ViewHolder> extends RecyclerView.OnScrollListener implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Called as accept(new current, previous). The previous side is null when the same holder is
     * reselected, and the new side is null when the current holder detaches.
     */
    public PairConsumer<VH> visibility;
    public PositionFinder positionFinder;
    /**
     * Last non-negative position of the current holder; -1 until one is found, and kept when that
     * holder detaches.
     */
    public int currentPosition;
    public RecyclerView recyclerView;
    /**
     * Set by any nonzero scroll delta. It is cleared after onScrollStateChanged hands off to
     * scheduleAttach, which reads it to decide on a delayed retry.
     */
    public boolean scrolled;
    public VH currentHolder;
    /**
     * One holder per view type, created by playAt for items with no on-screen holder and reused
     * for later off-screen plays of that type.
     */
    public Map<Integer, VH> holdersByType;
    /**
     * Fallback positions for holders whose getAdapterPosition is -1, such as the cached ones bound
     * by playAt.
     */
    public Map<VH, Integer> positionsByHolder;
    public WeakHandler handler;

    /**
     * 初始化构造 分别传入回调函数 返回当前页 |前页
     */
    public RecyclerViewPlayerHelper(PairConsumer<VH> visibility, PositionFinder positionFinder) {
        if (PatchProxy.isSupport(new Object[]{visibility, positionFinder}, this, changeQuickRedirect, 11299553)) {
            PatchProxy.accessDispatch(new Object[]{visibility, positionFinder}, this, changeQuickRedirect, 11299553);
            return;
        }
        currentPosition = -1;
        holdersByType = new HashMap<>();
        positionsByHolder = new HashMap<>();
        this.visibility = visibility;
        this.positionFinder = positionFinder;
        // Handler() binds to the calling thread's Looper, so the helper must be built on a Looper
        // thread, normally the main thread.
        handler = new WeakHandler(this);
    }

    /**
     * 初始化构造 默认使用LinearLayoutManager
     */
    public RecyclerViewPlayerHelper(PairConsumer<VH> visibility) {
        // LinearPositionFinder casts the layout manager to LinearLayoutManager, matching the check
        // in attach.
        this(visibility, new LinearPositionFinder());
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 10937499)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 10937499);
        }
    }

    public final void attach(RecyclerView parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, 7071768)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, 7071768);
            return;
        }
        // Attaching the same RecyclerView again is a no-op, so its listeners are added only once.
        if (this.recyclerView != parent) {
            this.recyclerView = parent;
            recyclerView.addOnScrollListener(this);
            recyclerView.addOnChildAttachStateChangeListener(this);
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                throw new IllegalStateException("RecyclerViewPlayerHelper.attach绑定的RecyclerView非LinearLayoutManager管理");
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, 8130781)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, 8130781);
            return;
        }
        // Zero deltas, which RecyclerView reports after layout passes, do not count as movement.
        if (dx != 0 || dy != 0) {
            scrolled = true;
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, 2364714)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, 2364714);
            return;
        }
        // 0 is the idle scroll state
        if (newState == 0 || scrolled) {
            scheduleAttach(recyclerView);
            scrolled = false;
        }
    }

    private void scheduleAttach(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, 5300438)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, 5300438);
            return;
        }
        int position = positionFinder.findPosition(recyclerView);
        // A -1 while scrolled is still set means no item is fully visible yet. The lookup is
        // retried 500 ms later through the handler, with the RecyclerView carried in msg.obj.
        if (position == -1 && scrolled) {
            Message message = Message.obtain();
            message.obj = recyclerView;
            handler.sendMessageDelayed(message, 500);
        } else {
            // Any pending retry is dropped because a decision is made now.
            handler.removeCallbacksAndMessages(null);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
            // Null when nothing is laid out at that position; the current holder then stays as it
            // is.
            if (holder == null) {
                return;
            }
            setCurrent((VH) holder);
        }
    }

    private void setCurrent(VH holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 10360175)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 10360175);
            return;
        }

        // Skipped only when the same holder is offered again and either both are null or its
        // position has not moved. A holder rebound from position 3 to 7 still reaches the
        // consumer.
        if ((holder == currentHolder)
                && ((holder == null)
                || (positionOf(holder) == currentPosition))) {
            return;
        }

        int currentP = positionOf(holder);
        // A -1 position keeps the previous currentPosition.
        if (currentP >= 0) {
            this.currentPosition = currentP;
        }

        // The old holder is passed as null when it is the same object, so the consumer never sees
        // one holder as both new and old.
        visibility.accept(holder, currentHolder == holder ? null : currentHolder);
        this.currentHolder = holder;
    }

    private int positionOf(VH holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 4725120)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 4725120);
        }

        if (holder == null) {
            return -1;
        }
        // getAdapterPosition is -1 for holders not attached to the RecyclerView, including the
        // cached ones bound manually, so positionsByHolder supplies their index.
        int position = holder.getAdapterPosition();
        if (position == -1) {
            Integer integer = positionsByHolder.get(holder);
            position = integer == null ? -1 : integer;
        }
        return position;
    }

    /**
     * 获取当前播放的Holder信息
     */
    public final VH getCurrent() {
        return currentHolder;
    }

    /**
     * 获取当前播放的索引值
     */
    public final int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 播放下一项
     */
    public final int playNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4948936)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4948936);
        }
        // From -1 this plays index 0; past the last item, playAt returns -1.
        return playAt(currentPosition + 1);
    }

    public final int playAt(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 12977823)) {
            return (int) PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 12977823);
        }
        if (recyclerView == null) {
            return -1;
        }

        // Reselecting the current index returns at once without calling the consumer.
        if (index == currentPosition) {
            return index;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // An index at or beyond the item count returns -1 and changes nothing.
        if (index < adapter.getItemCount()) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
            if (holder == null) {
                // With no on-screen holder, the cached holder for this item's view type is reused
                // or created, and the index is bound into it directly through the adapter.
                int type = adapter.getItemViewType(index);
                holder = holdersByType.get(type);
                if (holder == null) {
                    holder = adapter.onCreateViewHolder(recyclerView, type);
                    holdersByType.put(type, (VH) holder);
                }
                adapter.onBindViewHolder(holder, index);
            }
            // A cached holder is not attached, so its index is recorded for positionOf.
            if (holder.getAdapterPosition() == -1) {
                positionsByHolder.put((VH) holder, index);
            }
            setCurrent((VH) holder);
            return index;
        }
        return -1;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2426426)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2426426);
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
        if (holder == null) {
            return;
        }
        // Selection re-runs when nothing is current, or when a different holder attaches at the
        // current position, e.g. an item played through a cached holder scrolls into view with its
        // own holder.
        if ((currentHolder == null) ||
                (holder != currentHolder && currentPosition == holder.getAdapterPosition())) {
            scheduleAttach(recyclerView);
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8801085)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8801085);
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
        if (holder == null) {
            return;
        }

        if (holder == currentHolder) {
            // currentHolder is cleared before the call, so the consumer gets (null, detached
            // holder) and the next child attach triggers a new selection.
            visibility.accept((this.currentHolder = null), (VH) holder);
        }
    }

    /**
     * holder是否正在被当前RecyclerViewPlayerHelper持有，即Helper认为holder不再使用后消除对holder的引用，防止holder
     * 泄漏Recycler导致视图泄漏
     */
    public final boolean isHeld(VH useless) {
        if (PatchProxy.isSupport(new Object[]{useless}, this, changeQuickRedirect, 867740)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{useless}, this, changeQuickRedirect, 867740);
        }

        // True only for holders cached by playAt; on-screen holders, including the current one,
        // give false.
        if (useless == null) return false;
        return holdersByType.values().contains(useless);
    }

    /**
     * Holds the helper only weakly, so a pending delayed retry does not keep it reachable.
     */
    static final class WeakHandler extends Handler {
        public WeakHandler(RecyclerViewPlayerHelper playerHelper) {
            if (PatchProxy.isSupport(new Object[]{playerHelper}, this, changeQuickRedirect, 3747431)) {
                PatchProxy.accessDispatch(new Object[]{playerHelper}, this, changeQuickRedirect, 3747431);
                return;
            }
            owner = new WeakReference<>(playerHelper);
        }

        public WeakReference<RecyclerViewPlayerHelper> owner;

        @Override
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 10147500)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 10147500);
                return;
            }
            super.handleMessage(msg);
            // Messages arriving after the helper is collected are dropped.
            if (owner.get() != null) {
                onDelayedScroll(owner.get(), (RecyclerView) msg.obj);
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Entry point for the delayed retry: it reruns scheduleAttach, where scrolled then decides
     * whether to schedule yet another retry.
     */
    public static void onDelayedScroll(RecyclerViewPlayerHelper helper, RecyclerView recyclerView) {
        helper.scheduleAttach(recyclerView);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
