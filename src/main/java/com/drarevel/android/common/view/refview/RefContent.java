/*
 * Keeps an integer status for the content's reference area, set and read back.
 */
package com.drarevel.android.common.view.refview;

/**
 * 可被引用展示的内容，保存其引用区的展开状态
 */
public interface RefContent {
    void setStatus(int status);

    int getStatus();
}
