/*
 * Declares one callback, onNewItemShow, which takes the list position of the item as an int.
 */
package com.drarevel.android.common.view;

/**
 * 列表中有新的一项进入可见区域时回调
 */
public interface ApproveUserProvider {
    void onNewItemShow(int position);
}
