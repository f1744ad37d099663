/*
 * FlashListener that forwards each flash change to the static
 * HomeScanQrActivity.onFlashStateChanged. INSTANCE is a shared instance that carries no state.
 */
package com.sankuai.movie.home.scan;

public final class FlashStateListener implements CameraScanner.FlashListener {
    public static final FlashStateListener INSTANCE = new FlashStateListener();

    @Override // com.sankuai.movie.home.scan.CameraScanner.FlashListener
    public void onFlashChanged(boolean enabled) {
        HomeScanQrActivity.onFlashStateChanged(enabled);
    }
}
