// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves in a fitting version: only the members the app calls; it keeps its state and renders nothing.
package com.google.android.exoplayer2;

public abstract class Timeline {

    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public Period getPeriod(int periodIndex, Period period) {
            throw new IndexOutOfBoundsException();
        }
    };

    public static final class Window {
        public boolean isSeekable;
        public boolean isDynamic;
        public long durationMs;
    }

    public static final class Period {
        public boolean isAd;
        public long durationUs;
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public abstract Period getPeriod(int periodIndex, Period period);
}
