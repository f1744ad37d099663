package com.belvevex.live.app.sdk.media;

/**
 * The wave's animation loop: redraws the bars about twenty times a second while the wave runs.
 */
class WaveAnimationRunnable implements Runnable {

    private static final long FRAME_MS = 50;

    private final WaveLine waveLine;

    WaveAnimationRunnable(WaveLine waveLine) {
        this.waveLine = waveLine;
    }

    @Override
    public void run() {
        while (waveLine.running) {
            waveLine.postInvalidate();
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        waveLine.postInvalidate();
    }
}
