package com.drarevel.android.common.view.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * An adapter whose rows fall into sections, each led by a header row that can be pinned.
 */
public interface SectionHeaderProvider {
    boolean isSectionHeader(int position);

    int getSectionForPosition(int position);

    View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    int getSectionHeaderViewType(int section);
}
