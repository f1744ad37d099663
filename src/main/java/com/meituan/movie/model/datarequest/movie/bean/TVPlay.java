/*
 * Holds a raw, untyped episodes List that getEpisodes returns as is.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import java.util.List;

public class TVPlay {
    public List episodes;

    public List getEpisodes() {
        return episodes;
    }
}
