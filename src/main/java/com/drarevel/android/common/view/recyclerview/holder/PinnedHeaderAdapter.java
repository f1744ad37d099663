/*
 * Describes a list whose rows are grouped under header rows that can be pinned at the top. A
 * caller asks whether a position is a header, finds the header position that a row belongs to, and
 * gets that header's view to draw it.
 */
package com.drarevel.android.common.view.recyclerview.holder;

import android.view.View;
import android.view.ViewGroup;

/**
 * 提供吸顶分组头的适配器
 */
public interface PinnedHeaderAdapter {

    int getCount();

    /**
     * position 处是否为分组头
     */
    boolean isHeader(int position);

    /**
     * position 所属分组头的位置，无分组头时为负数
     */
    int getHeaderAdapterPosition(int position);

    default boolean isSectionHeader(int position) {
        return isHeader(position);
    }

    /**
     * 分组头位置对应的分组序号
     */
    int getHeaderIndex(int headerPosition);

    View getHeaderView(int headerPosition, View convertView, ViewGroup parent);

    /**
     * Sections are identified by the position of their header row, as given by
     * getHeaderAdapterPosition.
     */
    default int getSectionForPosition(int position) {
        return getHeaderAdapterPosition(position);
    }

    /**
     * All section headers share one view type unless an implementation says otherwise.
     */
    default int getSectionHeaderViewType(int section) {
        return 0;
    }
}
