package com.sankuai.movie.pgcandtrailer.model;

import java.io.Serializable;

/**
 * The city a comment was posted from.
 */
public class PGCOrTrailerCityModel implements Serializable {
    public long id;
    public String nm;

    public String getNm() {
        return nm;
    }
}
