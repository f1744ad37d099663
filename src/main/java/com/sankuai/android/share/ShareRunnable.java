/*
 * Lets a ShareController's work be posted as a Runnable; run calls ShareController.runTask with
 * the held controller.
 */
package com.sankuai.android.share;

public final class ShareRunnable implements Runnable {
    public final ShareController controller;

    public ShareRunnable(ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        ShareController.runTask(controller);
    }
}
