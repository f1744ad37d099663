package com.sankuai.movie.cinema.filter;

import android.view.View;

import com.meituan.movie.model.rxrequest.bean.cinema.SubItem;

/**
 * One category tab of the cinema filter dialog: its options, its SubItem code, whether it is
 * clicked when the dialog opens, and the tab view once added.
 */
public class FilterItem {
    public final SubItem option;
    public final int type;
    public final boolean selectable;
    public View view;

    public FilterItem(SubItem option, int type, boolean selectable) {
        this.option = option;
        this.type = type;
        this.selectable = selectable;
    }

    public void bindView(View view) {
        this.view = view;
    }
}
