package com.sankuai.movie.pgcandtrailer.category;

/**
 * Told which video of a module to play next: the module id, the video id, the feed type, and
 * whether more videos follow it.
 */
public interface PlayVideoListener {
    void playVideo(long moduleId, long videoId, int feedType, boolean hasNext);
}
