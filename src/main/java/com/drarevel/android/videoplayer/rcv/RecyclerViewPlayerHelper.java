/*
 * Tracks which ViewHolder of a RecyclerView with a LinearLayoutManager should play, and tells a
 * HolderSwitcher whenever that choice changes, passing the new holder and the one it replaces.
 * Scroll callbacks set a scrolled flag. On idle, or after movement, they ask the
 * PlayLayoutPositionFinder for a layout position, and when none is found after scrolling the
 * nested PlayerHandler retries 500 ms later. Child attach and detach callbacks start a search when
 * nothing is current and release the current holder when its view leaves the window.
 * toPositionWhileScrollDisabled and nextWhileScrollDisabled switch by adapter position without
 * scrolling, binding off-screen items into holders cached per view type. attach must run before
 * these, and they return -1 until it has.
 */
package com.drarevel.android.videoplayer.rcv;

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

/**
 * 支持单列表播放器. 当前播放holder和adapterPosition会被保存. <br>
 * 使用操作: <ol>
 * <li>实现HolderSwitcher接口, 匹配列表播放器使用
 * <li>调用{@code RecyclerViewPlayerHelper#attach}绑定RecyclerView
 * <li>如有需要可调用{@code RecyclerViewPlayerHelper#nextWhileScrollDisabled}等进行主动播放切换
 * </ol>
 */

public class RecyclerViewPlayerHelper<VH extends RecyclerView.ViewHolder> extends RecyclerView.OnScrollListener implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Static hook passed to the PatchProxy checks in this class; when a check reports support,
     * accessDispatch handles the call and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HolderSwitcher<VH> switcher;
    public PlayLayoutPositionFinder playLayoutPosition;
    public RecyclerView recyclerView;
    public PlayerHandler handler;
    /**
     * Holder last reported to the switcher as playing; null before the first switch and again
     * after its view detaches.
     */
    public VH currentHolder;
    /**
     * Adapter position of the playing item, -1 until a switch sees a non-negative position. It is
     * not reset when currentHolder is cleared, so the scroll-free methods still count from it.
     */
    public int mCurrentAdapterPosition;
    /**
     * Holders this helper creates itself for items that have no laid-out view, one per view type;
     * toPositionWhileScrollDisabled reuses them and isCustomHolder looks them up.
     */
    public Map<Integer, VH> customHolders;
    /**
     * Adapter positions bound into holders whose getAdapterPosition() reports -1, such as custom
     * holders; getHolderAdapterPosition falls back to this map.
     */
    public Map<VH, Integer> idCaches;
    /**
     * Set by onScrolled on nonzero movement and cleared after each switch in onScrollStateChanged;
     * switchHolder also reads it to decide whether to retry.
     */
    public boolean scrolled;//记录是否发生过滚动

    public RecyclerViewPlayerHelper(HolderSwitcher<VH> switcher, PlayLayoutPositionFinder playLayoutPosition) {
        if (PatchProxy.isSupport(new Object[]{switcher, playLayoutPosition}, this, changeQuickRedirect, false, "2e00a81be5c7ad1a826a491e6041b8a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{switcher, playLayoutPosition}, this, changeQuickRedirect, false, "2e00a81be5c7ad1a826a491e6041b8a3");
            return;
        }
        // -1 means nothing has played yet, so nextWhileScrollDisabled then targets adapter
        // position 0.
        this.mCurrentAdapterPosition = -1;
        this.customHolders = new HashMap<>();
        this.idCaches = new HashMap<>();
        this.switcher = switcher;
        this.playLayoutPosition = playLayoutPosition;
        // Built with the no-argument Handler constructor, so it runs on the Looper of the
        // constructing thread; it holds only a weak reference back to this helper.
        this.handler = new PlayerHandler(this);
    }

    public RecyclerViewPlayerHelper(HolderSwitcher<VH> switcher) {
        // Because this(...) must run first, the full constructor has already set every field
        // before this PatchProxy check runs.
        this(switcher, new DefaultPlayLayoutPositionFinder());
        if (PatchProxy.isSupport(new Object[]{switcher}, this, changeQuickRedirect, false, "849978fe67e9ee3d227de3daeabea055", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{switcher}, this, changeQuickRedirect, false, "849978fe67e9ee3d227de3daeabea055");
        }
    }

    public void attach(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, "04214bda66f908266fc953c4c08190d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, "04214bda66f908266fc953c4c08190d3");
            return;
        }
        // Attaching the same RecyclerView again does nothing, so its listeners are not registered
        // twice.
        if (this.recyclerView != recyclerView) {
            this.recyclerView = recyclerView;
            this.recyclerView.addOnScrollListener(this);
            this.recyclerView.addOnChildAttachStateChangeListener(this);
            // The layout manager is read at this point, so it must be set on the RecyclerView
            // before attach.
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                throw new IllegalStateException("RecyclerViewPlayerHelper.attach绑定的RecyclerView非LinearLayoutManager管理");
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "35522514132760634942f89eb01afea3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "35522514132760634942f89eb01afea3");
            return;
        }
        // Zero deltas, which RecyclerView reports after a layout pass, do not count as scrolling.
        if (dx != 0 || dy != 0) {
            scrolled = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, "84e4be98ae6bfaf5a0f1945396ab78c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, "84e4be98ae6bfaf5a0f1945396ab78c2");
            return;
        }
        // Switches on IDLE, and also on any other state change once movement has been seen, e.g.
        // SETTLING after a fling. scrolled is reset only after switchHolder has read it to decide
        // on a retry.
        if (newState == RecyclerView.SCROLL_STATE_IDLE || scrolled) {
            switchHolder(recyclerView);
            scrolled = false;
        }
    }

    private void switchHolder(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, "db414de5bf9a84e78ba19b31de8e9bd1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, "db414de5bf9a84e78ba19b31de8e9bd1");
            return;
        }
        int position = playLayoutPosition.findPlayPosition(recyclerView);
        // Each such call queues another message without clearing earlier ones, so several retries
        // can be pending until one resolves.
        if (position == -1 && scrolled) {//未找到播放位置且发生过滚动时, 500ms后重新查找
            Message message = Message.obtain();
            // The RecyclerView travels in obj so that PlayerHandler.handleMessage can rerun this
            // search with it.
            message.obj = recyclerView;
            handler.sendMessageDelayed(message, 500);
        } else {
            // Once a search decides, every pending retry is dropped; if no holder is found at the
            // position, nothing changes.
            handler.removeCallbacksAndMessages(null);
            VH holder = (VH) recyclerView.findViewHolderForLayoutPosition(position);
            if (holder == null) {
                return;
            }
            switchHolder(holder);
        }
    }

    /**
     * Notifies the switcher when the holder differs from currentHolder, or when the same non-null
     * holder now reports another adapter position, e.g. a recycled holder rebound from 3 to 7. The
     * previous holder is passed only when it differs from the new one, otherwise null.
     * mCurrentAdapterPosition is updated only for non-negative positions, so passing null clears
     * currentHolder but keeps the last position.
     */
    public void switchHolder(VH holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "7590ce07e42dfe9deb85a1473bdb47ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "7590ce07e42dfe9deb85a1473bdb47ca");
            return;
        }
        int adapterPosition = getHolderAdapterPosition(holder);
        if (holder != currentHolder || (holder != null && (adapterPosition != mCurrentAdapterPosition || holder != currentHolder))) {
            if (adapterPosition >= 0) {
                mCurrentAdapterPosition = adapterPosition;
            }
            switcher.onHolderSwitch(holder, currentHolder == holder ? null : currentHolder);
            currentHolder = holder;
        }
    }

    /**
     * Prefers the live adapter position. When that is -1 (NO_POSITION, e.g. a custom holder never
     * added to the RecyclerView), it uses the position stored in idCaches, or else returns -1.
     */
    private int getHolderAdapterPosition(VH holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "480387c8969e1fc3001a07c76f718bf2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "480387c8969e1fc3001a07c76f718bf2")).intValue();
        }
        if (holder == null) return -1;
        int adapterPosition = holder.getAdapterPosition();
        return adapterPosition == -1 ? idCaches.get(holder) == null ? -1 : idCaches.get(holder) : adapterPosition;
    }

    public VH getCurrentHolder() {
        return currentHolder;
    }

    public int getCurrentAdapterPosition() {
        return mCurrentAdapterPosition;
    }

    /**
     * Targets the item after the current one, e.g. 0 after the initial -1. Returns that position,
     * or -1 past the end or before attach.
     */
    public int nextWhileScrollDisabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3fa6c88ad3ab3e83742500e64ffbfc69", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3fa6c88ad3ab3e83742500e64ffbfc69")).intValue();
        }
        return toPositionWhileScrollDisabled(mCurrentAdapterPosition + 1);
    }

    /**
     * Makes the item at adapterPosition current without scrolling and returns that position. It
     * returns -1 before attach or when adapterPosition is not below getItemCount(). Asking for the
     * current position returns at once without notifying the switcher.
     */
    public int toPositionWhileScrollDisabled(int adapterPosition) {
        if (PatchProxy.isSupport(new Object[]{adapterPosition}, this, changeQuickRedirect, false, "4ee48ffcf439123588e2102c6489da0c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{adapterPosition}, this, changeQuickRedirect, false, "4ee48ffcf439123588e2102c6489da0c")).intValue();
        }
        if (recyclerView == null) return -1;
        if (adapterPosition == mCurrentAdapterPosition) return adapterPosition;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (adapterPosition < adapter.getItemCount()) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition);
            if (holder == null) {//该位置未布局时, 按viewType复用或创建自定义holder并绑定数据
                int viewType = adapter.getItemViewType(adapterPosition);
                holder = customHolders.get(viewType);
                if (holder == null) {
                    holder = adapter.onCreateViewHolder(recyclerView, viewType);
                    customHolders.put(viewType, (VH) holder);
                }
                // Binding into a reused custom holder replaces the item it showed before.
                adapter.onBindViewHolder(holder, adapterPosition);
            }
            // A holder the RecyclerView does not own reports -1, so its position is recorded here;
            // reusing the same custom holder overwrites its entry.
            if (holder.getAdapterPosition() == -1) {
                idCaches.put((VH) holder, adapterPosition);
            }
            switchHolder((VH) holder);
            return adapterPosition;
        }

        return -1;
    }

    public PlayLayoutPositionFinder getPlayLayoutPosition() {
        return playLayoutPosition;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ed03f7e41ca4bf04c805cd52bc00c220", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ed03f7e41ca4bf04c805cd52bc00c220");
            return;
        }
        // Searches through the finder when nothing is playing, or when a different holder now
        // shows the current adapter position.
        RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findContainingViewHolder(view);
        if (viewHolderForAdapterPosition == null) return;
        if (currentHolder == null || (viewHolderForAdapterPosition != currentHolder && mCurrentAdapterPosition == viewHolderForAdapterPosition.getAdapterPosition())) {
            switchHolder(recyclerView);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "afa94632c8684bd229e27bb9e1b9fff5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "afa94632c8684bd229e27bb9e1b9fff5");
            return;
        }
        RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findContainingViewHolder(view);
        // Releasing the playing view gives the switcher (null, old holder); the null currentHolder
        // makes the next attached child start a new search.
        if (viewHolderForAdapterPosition != null && viewHolderForAdapterPosition == currentHolder) {
            currentHolder = null;
            switcher.onHolderSwitch(null, (VH) viewHolderForAdapterPosition);
        }
    }

    /**
     * True only for holders created by toPositionWhileScrollDisabled; the check scans the cached
     * values, one per view type.
     */
    public boolean isCustomHolder(VH holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "4621f4f504b2c2534b1c68b13a30a4b4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "4621f4f504b2c2534b1c68b13a30a4b4")).booleanValue();
        }
        if (holder == null) return false;
        return customHolders.values().contains(holder);
    }

    /**
     * Runs the delayed retries queued by switchHolder(RecyclerView); a message is dropped once the
     * helper has been garbage-collected.
     */
    final static class PlayerHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<RecyclerViewPlayerHelper> helperRef;

        public PlayerHandler(RecyclerViewPlayerHelper monitor) {
            if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, false, "18729dee072c6fe6215cfa03b9738ca4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, false, "18729dee072c6fe6215cfa03b9738ca4");
                return;
            }
            helperRef = new WeakReference<>(monitor);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "bb1bb7477b70b36c21cd1bb2c1868a68", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "bb1bb7477b70b36c21cd1bb2c1868a68");
            } else {
                super.handleMessage(msg);
                if (helperRef.get() != null) {
                    helperRef.get().switchHolder((RecyclerView) msg.obj);
                }
            }
        }
    }

}
