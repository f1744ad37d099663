/*
 * Connects a HeaderFooterRcview to PinnedHeaderDecoration through an anonymous
 * PinnedHeaderAdapter. That adapter answers from the provider and from the list's current adapter.
 */
package com.drarevel.android.common.view.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.SectionHeaderProvider;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;

/**
 * Pins the section headers of a SectionHeaderProvider over its list, through
 * PinnedHeaderDecoration: each section is keyed by the position of its header.
 */
public final class PinnedSectionHeaderHelper {

    private PinnedSectionHeaderHelper() {
    }

    public static void enablePinnedSectionHeader(final HeaderFooterRcview recyclerView, final SectionHeaderProvider provider) {
        PinnedHeaderDecoration.attach(recyclerView, new PinnedHeaderAdapter() {
            @Override
            public int getCount() {
                // The adapter is read on every call, so a later setAdapter is picked up; with no
                // adapter the count is 0.
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                return adapter == null ? 0 : adapter.getItemCount();
            }

            @Override
            public boolean isHeader(int position) {
                return provider.isSectionHeader(position);
            }

            @Override
            public int getHeaderAdapterPosition(int position) {
                // The provider's section value for a position is used directly as the adapter
                // position of that position's header.
                return provider.getSectionForPosition(position);
            }

            @Override
            public int getHeaderIndex(int headerPosition) {
                // An identity mapping: the header's adapter position also serves as its index.
                return headerPosition;
            }

            @Override
            public View getHeaderView(int headerPosition, View convertView, ViewGroup parent) {
                return provider.getSectionHeaderView(headerPosition, convertView, parent);
            }
        });
    }
}
