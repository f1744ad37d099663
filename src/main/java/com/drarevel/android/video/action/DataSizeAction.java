/*
 * Carries a byte count as a VideoAction in one public, mutable field.
 */
package com.drarevel.android.video.action;

public final class DataSizeAction implements VideoAction {
    public long size;

    public DataSizeAction(long size) {
        this.size = size;
    }
}
