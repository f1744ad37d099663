/*
 * A plain read model for a soundtrack entry: a title, a music name, a numeric count and a list of
 * platform tags. Each value is exposed through a getter.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieSoundtrack {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String musicName;
    public int musicNum;
    /**
     * The getter returns this same list reference, so a change made by a caller is seen by every
     * other reader.
     */
    public List<MovieSoundtrackTag> musicPlatformTags;
    public String title;

    public String getTitle() {
        return this.title;
    }

    public String getMusicName() {
        return this.musicName;
    }

    public int getMusicNum() {
        return this.musicNum;
    }

    public List<MovieSoundtrackTag> getMusicPlatformTags() {
        return this.musicPlatformTags;
    }
}
