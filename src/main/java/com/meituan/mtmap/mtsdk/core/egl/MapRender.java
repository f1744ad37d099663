// Stand-in for the renderer's EGL render thread (the renderer's library is not shipped): it has no GL surface, draws nothing and runs no work.
package com.meituan.mtmap.mtsdk.core.egl;

public class MapRender {

    /** There is no GL here, so the map view shows its placeholder in place of a surface. */
    public boolean isRenderReady() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void requestRender() {
    }

    public void takeScreenShot() {
    }

    public void queueEvent(Runnable runnable) {
    }

    public void runOnGlThread(Runnable runnable) {
    }
}
