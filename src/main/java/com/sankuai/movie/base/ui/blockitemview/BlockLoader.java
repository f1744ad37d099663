package com.sankuai.movie.base.ui.blockitemview;

/**
 * What a page that loads its blocks through a BlockManager hears back.
 */
public interface BlockLoader {

    interface Callback {
        /**
         * Called each time a block finishes a load, with its loadResult already set.
         */
        void onBlockLoaded(Block block);

        /**
         * Called once the last block of the sequence has reported.
         */
        void onAllLoaded();
    }
}
