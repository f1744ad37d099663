/*
 * Data for one platform where a movie is offered: source and type fields, level, information text,
 * platform code, name, movie id, icon URL and a list of MoviePlatformLink entries. Getters return
 * each field as stored, with no conversion or null handling.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MoviePlatform {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String fieldSource;

    public String mgeType;

    public int type;

    public int level;

    public String information;

    public int platform;

    public String name;

    public int movieId;

    public String iconUrl;

    /**
     * Play links on this platform, one MoviePlatformLink per entry.
     */
    public List<MoviePlatformLink> links;

    public int getMovieId() {
        return movieId;
    }

    public int getPlatform() {
        return platform;
    }

    public String getInformation() {
        return information;
    }

    public int getType() {
        return type;
    }

    public String getFieldSource() {
        return fieldSource;
    }

    public List<MoviePlatformLink> getLinks() {
        return links;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getMgeType() {
        return mgeType;
    }
}
