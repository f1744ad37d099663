/*
 * Callback to play a video; hasNext tells whether another video follows it.
 */
package com.sankuai.movie.pgcandtrailer.category;

public interface RelatedVideoListener {
    void onPlayNext(long moduleId, long videoId, int type, boolean hasNext);
}
