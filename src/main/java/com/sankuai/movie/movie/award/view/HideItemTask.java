/*
 * Runnable that, when run, removes row index from its ExpandListView through postRemoveItem;
 * collapseItems posts one per row at staggered delays.
 */
package com.sankuai.movie.movie.award.view;

public final class HideItemTask implements Runnable {
    public final ExpandListView listView;
    public final int index;

    public HideItemTask(ExpandListView listView2, int index2) {
        this.listView = listView2;
        this.index = index2;
    }

    public final void run() {
        ExpandListView.postRemoveItem(this.listView, this.index);
    }
}
