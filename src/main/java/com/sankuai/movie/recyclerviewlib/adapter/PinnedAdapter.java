package com.sankuai.movie.recyclerviewlib.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * An adapter whose list is split into sections, each opened by a header that
 * PinnedSectionHeaderHelper can pin.
 */
public interface PinnedAdapter {

    int getSectionCount();

    boolean isSectionHeader(int position);

    /**
     * The header view to pin; convertView is the previously pinned one, to be reused, or null.
     */
    View getHeaderView(View convertView, ViewGroup parent);
}
