package com.belvevex.live.app.sdk.media;

/**
 * Ends the wave's start delay: once it has passed and the wave still runs, starts the thread that
 * {@link WaveLine#startAnimation()} made.
 */
class WaveStopRunnable implements Runnable {

    private final WaveLine waveLine;

    WaveStopRunnable(WaveLine waveLine) {
        this.waveLine = waveLine;
    }

    @Override
    public void run() {
        Thread thread = waveLine.animThread;
        if (waveLine.running && thread != null && thread.getState() == Thread.State.NEW) {
            thread.start();
        }
    }
}
