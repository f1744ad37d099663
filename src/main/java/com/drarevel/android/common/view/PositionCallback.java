/*
 * Position hooks: ask whether a position can be selected, or scroll it to the center.
 */
package com.drarevel.android.common.view;

public interface PositionCallback {
    boolean canSelect(int i);

    void scrollToCenter(int i);
}
