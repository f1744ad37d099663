package com.sankuai.movie.mine.options;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a mapping switches its selection through the host screen.
 */
final class HostMappingLongClickListener implements AdapterView.OnItemLongClickListener {
    private final HostMappingListFragment fragment;

    HostMappingLongClickListener(HostMappingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ((ServerHostMappingActivity) fragment.getActivity()).selectHostMapping(position);
        return true;
    }
}
