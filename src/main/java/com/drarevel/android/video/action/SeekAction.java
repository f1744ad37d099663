/*
 * Carries a single position value as a VideoAction in one public, mutable field.
 */
package com.drarevel.android.video.action;

public final class SeekAction implements VideoAction {

    public long position;

    public SeekAction(long position) {
        this.position = position;
    }
}
