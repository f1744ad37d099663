/*
 * Starts blocks in list order: the first when loading begins, then each change notice starts the
 * next one.
 */
package com.sankuai.movie.base.block;

import java.util.List;

public final class SequentialBlock
extends BlockManager {
    @Override
    public final void onLoadStart() {
        List<Block> list = this.getBlocks();
        if (!list.isEmpty()) {
            list.get(0).setCurrentState(0);
        }
    }

    @Override
    public final void onAllBlocksLoaded() {
        List<Block> list = this.getBlocks();
        if (!list.isEmpty()) {
            list.get(0).refresh();
        }
    }

    @Override
    public final void onBlockChanged(Block block) {
        super.onBlockChanged(block);
        if (this.isPaused() || this.isLoaded()) {
            return;
        }
        List<Block> list = this.getBlocks();
        // For a block absent from the list, indexOf gives -1 and n is 0, so the first block
        // starts; after the last block nothing follows.
        int n = list.indexOf(block) + 1;
        if (n < list.size()) {
            block = list.get(n);
            if (this.isRestarting()) {
                block.refresh();
            } else {
                block.setCurrentState(n);
            }
        }
    }
}
