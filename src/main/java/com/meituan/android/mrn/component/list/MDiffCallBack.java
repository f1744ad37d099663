/*
 * Gives DiffUtil list sizes and item comparisons for two lists of ListNode, where each node covers
 * getItemCount() flat adapter positions. A list's size is the sum of those counts, and a flat
 * position is mapped back to the node that owns it by walking running totals. Both walks hold
 * mSectionOperationLock, which is public, so other code can hold it to keep them from interleaving
 * with list changes.
 */
package com.meituan.android.mrn.component.list;

import androidx.recyclerview.widget.DiffUtil;

import com.facebook.common.logging.FLog;
import com.meituan.android.mrn.component.list.node.ListNode;

import java.util.ArrayList;
import java.util.Objects;

/**
 * {@link DiffUtil.Callback 实现类}
 * 对比两个RecycleView data列表
 */
public class MDiffCallBack extends DiffUtil.Callback {
    public volatile ArrayList<ListNode> mOldDatas = new ArrayList<>();
    public volatile ArrayList<ListNode> mNewDatas = new ArrayList<>();
    public Object mSectionOperationLock = new Object();

    public MDiffCallBack(final ArrayList<ListNode> mOldDatas, final ArrayList<ListNode> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    @Override
    public int getOldListSize() {
        return getSubSectionCount(mOldDatas);
    }

    @Override
    public int getNewListSize() {
        return getSubSectionCount(mNewDatas);
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        try {
            // Positions match when the nodes holding them have the same class; any exception, such as
            // a position out of range, is logged and treated as different.
            return getNodeAt(mOldDatas, oldItemPosition).getClass().equals(getNodeAt(mNewDatas, newItemPosition).getClass());
        } catch (final Exception e) {
            FLog.i("[MDiffCallBack@areItemsTheSame]", "", e);
            return false;
        }
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        try {
            // Compares the owning nodes, so all positions inside one node compare by that node's
            // equals; two out-of-range positions both give null and count as equal.
            return Objects.equals(getNodeAt(mOldDatas, oldItemPosition), getNodeAt(mNewDatas, newItemPosition));
        } catch (final Throwable e) {
            FLog.i("[MDiffCallBack@areItemsTheSame]", "", e);
            return false;
        }
    }

    private ListNode getNodeAt(final ArrayList<ListNode> datas, final int position) {
        synchronized (mSectionOperationLock) {
            int end = 0;
            // Finds the first node whose running total exceeds position: with counts [2, 3] and
            // position 3, end becomes 2 and then 5, so the second node is returned.
            for (int i = 0, size = datas.size(); i < size; i++) {
                end = end + datas.get(i).getItemCount();
                if (position < end) {
                    return datas.get(i);
                }
            }
            // Reached when position is at or past the total count.
            return null;
        }
    }

    private int getSubSectionCount(final ArrayList<ListNode> datas) {
        synchronized (mSectionOperationLock) {
            // A null list is treated as empty, giving size 0.
            if (datas == null) {
                return 0;
            }
            int count = 0;
            for (int i = 0, size = datas.size(); i < size; i++) {
                count = count + datas.get(i).getItemCount();
            }
            return count;
        }
    }
}
