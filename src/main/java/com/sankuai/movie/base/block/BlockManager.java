/*
 * Coordinates a group of Blocks: addBlock subscribes the manager to each block, and onBlockChanged
 * turns block notifications into BlockCallback events. state follows the group's lifecycle: 1
 * after construction, 2 while loading, 3 once all are loaded, 4 paused, 5 destroyed and 6
 * restarting. startLoading and restartLoading change state, reset blocks or run subclass hooks,
 * but neither calls setCurrentState or refresh on any block. Set the callback before startLoading,
 * or the immediate onAllLoaded of an empty manager is lost.
 */
package com.sankuai.movie.base.block;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BlockManager implements Block.BlockListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BlockCallback callback;
    public List<Block> blocks;
    public int state;

    public interface BlockCallback {
        void onAllLoaded();

        void onBlockLoaded(Block block);
    }

    public void onAllBlocksLoaded() {
    }

    public void onLoadStart() {
    }

    public BlockManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8773999)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8773999);
            return;
        }
        // Each single add, contains or indexOf call on this list is synchronized.
        this.blocks = Collections.synchronizedList(new ArrayList());
        this.state = 1;
    }

    public final void addBlock(Block block) {
        Object[] objArr = {block};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15561983)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15561983);
        } else if (isDestroyed()) {
            throw new IllegalStateException("You can't add a Block after the BlockManager is destroyed.");
        } else {
            // A block already in the list is rejected, so it is never subscribed to this manager
            // twice.
            if (this.blocks.contains(block)) {
                throw new IllegalArgumentException("You can't add an existing Block.");
            }
            block.addListener(this);
            this.blocks.add(block);
        }
    }

    public final void startLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10899108)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10899108);
        } else if (isDestroyed()) {
            throw new IllegalStateException("You can't start loading blocks after the BlockManager is destroyed.");
        } else {
            this.state = 2;
            // With no blocks there is nothing to wait for: state goes straight to 3 and
            // onAllLoaded fires, yet onLoadStart below still runs.
            if (this.blocks.isEmpty()) {
                this.state = 3;
                if (this.callback != null) {
                    this.callback.onAllLoaded();
                }
            }
            onLoadStart();
        }
    }

    public final void restartLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8137545)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8137545);
        } else if (isDestroyed()) {
            throw new IllegalStateException("You can't restart loading blocks after the BlockManager is destroyed.");
        } else {
            this.state = 6;
            if (this.blocks.isEmpty()) {
                this.state = 3;
                if (this.callback != null) {
                    this.callback.onAllLoaded();
                }
            }
            // Resetting puts every block at 0, so onBlockChanged cannot reach state 3 again until
            // getCurrentState returns 2 for each block anew. onAllBlocksLoaded is the subclass
            // hook that runs after the resets.
            for (Block block : this.blocks) {
                block.reset();
            }
            onAllBlocksLoaded();
        }
    }

    public final void pause() {
        // While paused, onBlockChanged drops every notification, including the final onAllLoaded;
        // only startLoading, restartLoading or destroy leave state 4.
        this.state = 4;
    }

    public final void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1965461)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1965461);
            return;
        }
        // Listeners are detached first, so a block that notifies later cannot reach
        // onBlockChanged, which would dereference the nulled list. Afterwards blocks is null, so
        // dispatchActivityResult, getBlocks and a second destroy must not be called.
        for (Block block : this.blocks) {
            block.clearListeners();
        }
        this.state = 5;
        this.blocks = null;
        this.callback = null;
    }

    public final boolean isRestarting() {
        return this.state == 6;
    }

    public final boolean isPaused() {
        return this.state == 4;
    }

    public final boolean isDestroyed() {
        return this.state == 5;
    }

    public final boolean isLoaded() {
        return this.state == 3;
    }

    public final void setCallback(BlockCallback blockCallback) {
        this.callback = blockCallback;
    }

    @Override // com.sankuai.movie.base.block.Block.BlockListener
    public void onBlockChanged(Block block) {
        Object[] objArr = {block};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10940282)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10940282);
        } else if (this.blocks.indexOf(block) >= 0) {
            if (this.state == 4) {
                return;
            }
            if (this.callback != null) {
                this.callback.onBlockLoaded(block);
            }
            for (Block block2 : this.blocks) {
                if (block2.getCurrentState() != 2) {
                    return;
                }
            }
            this.state = 3;
            if (this.callback != null) {
                this.callback.onAllLoaded();
            }
        }
    }

    public final void dispatchActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9011657)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9011657);
            return;
        }
        for (Block block : this.blocks) {
            block.onActivityResult(i, i2, intent);
        }
    }

    public final List<Block> getBlocks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a read-only view backed by the live list, so blocks added later show up in it.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12344633) ? (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12344633) : Collections.unmodifiableList(this.blocks);
    }
}
