package com.sankuai.movie.community.video;

/**
 * Watch counts of feed videos in this process: how many videos were watched, for how long, and
 * the watch time that the current red package mission targets.
 */
public final class VideoPlayStatistics {

    private static final VideoPlayStatistics INSTANCE = new VideoPlayStatistics();

    private long watchedVideoCount;
    private long watchedTime;
    private long targetTime;

    private VideoPlayStatistics() {
    }

    public static VideoPlayStatistics getInstance() {
        return INSTANCE;
    }

    public synchronized long getWatchedVideoCount() {
        return watchedVideoCount;
    }

    public synchronized long getWatchedTime() {
        return watchedTime;
    }

    public synchronized long getTargetTime() {
        return targetTime;
    }
}
