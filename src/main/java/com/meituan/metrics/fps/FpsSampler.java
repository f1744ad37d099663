package com.meituan.metrics.fps;

/**
 * A page's scroll frame rate. While the page (the owner) scrolls, the time between two frames counts as one frame's
 * duration; a flush turns the frames counted so far into the owner's frames a second (at most the screen's refresh
 * rate), and a publish hands that rate to the page metric sink as a {@link ScrollFpsMetric}.
 */
public final class FpsSampler {
    public final String pageName;
    public final String techStack;
    public final PageMetricSink sink;
    public int frameCount;
    public long frameNanos;
    /** The rate of the last flush that had frames; -1 when there is none to publish. */
    public float ownerFps = -1;

    public FpsSampler(String pageName, String techStack, PageMetricSink sink) {
        this.pageName = pageName;
        this.techStack = techStack;
        this.sink = sink;
    }

    /** Takes the frames counted since the last flush as the owner's rate, and starts the count anew. */
    public static void flushOwner(FpsSampler sampler) {
        if (sampler.frameCount > 0 && sampler.frameNanos > 0) {
            sampler.ownerFps = Math.min(sampler.frameCount * 1e9f / sampler.frameNanos,
                    FrameRateManager.getInstance().getRefreshRate());
        }
        sampler.frameCount = 0;
        sampler.frameNanos = 0;
    }

    /** Hands the owner's rate to the sink once; nothing while no flush had frames. */
    public static void publishOwner(FpsSampler sampler) {
        if (sampler.ownerFps > 0 && sampler.sink != null) {
            sampler.sink.recordValue(new ScrollFpsMetric(sampler.ownerFps, sampler.pageName, sampler.techStack, null));
        }
        sampler.ownerFps = -1;
    }

    /** Counts each frame of a scroll into its sampler, from the frame times it is handed. */
    public static final class FrameDurationCallback {
        public final FpsSampler sampler;
        /** The previous frame's time (nanoseconds); 0 before a scroll's first frame. */
        public long lastFrameNanos;

        public FrameDurationCallback(FpsSampler sampler) {
            this.sampler = sampler;
        }

        public static void handleFrameDuration(FrameDurationCallback callback, long frameTimeNanos) {
            if (callback.lastFrameNanos > 0 && frameTimeNanos > callback.lastFrameNanos) {
                callback.sampler.frameCount++;
                callback.sampler.frameNanos += frameTimeNanos - callback.lastFrameNanos;
            }
            callback.lastFrameNanos = frameTimeNanos;
        }
    }

    /** A scroll of the page or of a view nested in it; a nested scroll starts its own run of frames. */
    public static final class ScrollChangeListener {
        public final FrameDurationCallback callback;
        public boolean nested;

        public ScrollChangeListener(FrameDurationCallback callback) {
            this.callback = callback;
        }

        public static void startNested(ScrollChangeListener listener) {
            listener.nested = true;
            listener.callback.lastFrameNanos = 0;
        }
    }
}
