package com.meituan.android.mrn.component.list.node;

/**
 * A node of an MRN list's data, standing for one or more rows of the list.
 */
public interface ListNode {
    // The number of rows this node takes in the list
    int getItemCount();
}
