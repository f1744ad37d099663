/*
 * One play link for a movie on a platform: web and app play links, episode number, permission,
 * platform code, movie id and play duration, read through plain getters.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MoviePlatformLink {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String fieldSource;

    public String playLink;

    /**
     * A short holds -32768 to 32767; the byte fields below hold only -128 to 127.
     */
    public short episodeNum;

    public String appPlayLink;

    public byte playPermission;

    public byte platform;

    public int movieId;

    public int playDuration;


    public int getMovieId() {
        return movieId;
    }

    public byte getPlatform() {
        return platform;
    }

    public short getEpisodeNum() {
        return episodeNum;
    }

    public String getPlayLink() {
        return playLink;
    }

    public String getAppPlayLink() {
        return appPlayLink;
    }

    public byte getPlayPermission() {
        return playPermission;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public String getFieldSource() {
        return fieldSource;
    }
}
