/*
 * Adapts a ListView to ListHelper by passing each call to the list's own header and footer
 * methods. getListView returns the same ListView that was given to the constructor.
 */
package com.sankuai.movie.base.list.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ListViewHelper implements ListHelper {
    private final ListView listView;

    public ListViewHelper(ListView listView) {
        this.listView = listView;
    }

    @Override
    public int getHeaderCount() {
        return listView.getHeaderViewsCount();
    }

    @Override
    public ViewGroup getListView() {
        return listView;
    }

    @Override
    public void addFooter(View footer) {
        listView.addFooterView(footer);
    }

    @Override
    public void removeFooter(View footer) {
        listView.removeFooterView(footer);
    }
}
