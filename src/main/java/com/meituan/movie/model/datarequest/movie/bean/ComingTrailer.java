/*
 * Holds a trailer's image, URL, name and original name, its videoId, the movie's id and name, and
 * an ad field of type AD; every field except ad has a getter.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.rest.model.community.AD;

public class ComingTrailer {
    public String img;
    public long movieId;
    public String movieName;
    public String name;
    public String originName;
    public String url;
    public long videoId;
    /**
     * ad has no getter and is read from the public field.
     */
    public AD ad;

    public String getImg() {
        return img;
    }

    public long getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getName() {
        return name;
    }

    public String getOriginName() {
        return originName;
    }

    public String getUrl() {
        return url;
    }

    public long getVideoId() {
        return videoId;
    }
}
