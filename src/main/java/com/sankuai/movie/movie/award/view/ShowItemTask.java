/*
 * Runnable that, when run, appends row index to its ExpandListView through postAddItem;
 * expandItems posts one per row at 20 ms steps.
 */
package com.sankuai.movie.movie.award.view;

public final class ShowItemTask implements Runnable {
    public final ExpandListView listView;
    public final int index;

    public ShowItemTask(ExpandListView listView2, int index2) {
        this.listView = listView2;
        this.index = index2;
    }

    public final void run() {
        ExpandListView.postAddItem(this.listView, this.index);
    }
}
