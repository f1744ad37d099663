/*
 * Receives item clicks from the list set up by SingleLevelFilterView.setSelectedItems and hands
 * parent, view, position and id unchanged to that view's onItemClick through dispatchItemClick.
 */
package com.sankuai.movie.trade.view;

import android.view.View;
import android.widget.AdapterView;

public final class SingleLevelItemClickListener implements AdapterView.OnItemClickListener {
    public final SingleLevelFilterView owner;
    public SingleLevelItemClickListener(SingleLevelFilterView owner) {
        this.owner = owner;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SingleLevelFilterView.dispatchItemClick(owner, parent, view, position, id);
    }
}
