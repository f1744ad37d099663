/*
 * Runnable that calls AvatarPicker.openCamera on the picker it was built with.
 */
package com.sankuai.common.utils;

public final class DelegatingRunnable implements Runnable {
    public final AvatarPicker picker;

    public DelegatingRunnable(AvatarPicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        AvatarPicker.openCamera(this.picker);
    }
}
