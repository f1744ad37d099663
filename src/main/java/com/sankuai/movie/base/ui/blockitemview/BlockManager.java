package com.sankuai.movie.base.ui.blockitemview;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the blocks of a page one after another, in the order they were added: a block starts
 * loading when the one before it has reported. Each report goes to the callback; stopAll keeps the
 * blocks not yet started from loading.
 */
public class BlockManager implements Block.OnLoadedListener {
    public BlockLoader.Callback callback;
    public List<Block> blocks = new ArrayList<>();
    public boolean stopped;
    public boolean retrying;
    public boolean destroyed;
    public boolean loaded;

    public void setCallback(BlockLoader.Callback callback) {
        this.callback = callback;
    }

    public void addBlock(Block block) {
        if (destroyed) {
            throw new IllegalStateException("You can't add a Block after the BlockManager is destroyed.");
        }
        if (blocks.contains(block)) {
            throw new IllegalArgumentException("You can't add an existing Block.");
        }
        block.addListener(this);
        blocks.add(block);
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public void loadAll() {
        if (destroyed) {
            return;
        }
        stopped = false;
        retrying = false;
        loaded = false;
        if (blocks.isEmpty()) {
            loaded = true;
            if (callback != null) {
                callback.onAllLoaded();
            }
            return;
        }
        blocks.get(0).onStateChange(0);
    }

    /**
     * Blocks already loading still report; the ones after them are not started.
     */
    public void stopAll() {
        stopped = true;
    }

    /**
     * Loads every block again from the network, in order.
     */
    public void retry() {
        if (destroyed) {
            return;
        }
        stopped = false;
        retrying = true;
        loaded = false;
        for (Block block : blocks) {
            block.resetState();
        }
        if (blocks.isEmpty()) {
            loaded = true;
            if (callback != null) {
                callback.onAllLoaded();
            }
            return;
        }
        blocks.get(0).refresh();
    }

    /**
     * True once the last block has reported, until the next loadAll or retry.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Block block : blocks) {
            block.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void destroy() {
        destroyed = true;
        for (Block block : blocks) {
            block.onDestroy();
        }
        blocks.clear();
        callback = null;
    }

    @Override
    public void onLoaded(Block block) {
        int index = blocks.indexOf(block);
        if (destroyed || index < 0) {
            return;
        }
        if (callback != null) {
            callback.onBlockLoaded(block);
        }
        if (index == blocks.size() - 1) {
            retrying = false;
            loaded = true;
            if (callback != null) {
                callback.onAllLoaded();
            }
            return;
        }
        if (stopped) {
            return;
        }
        Block next = blocks.get(index + 1);
        if (retrying) {
            next.refresh();
        } else {
            next.onStateChange(index + 1);
        }
    }
}
