/*
 * Bundles a list of HotCommentKey items with a MovieCommentList so the two comment results can be
 * handed on as one value; the constructor stores both references as given.
 */
package com.drarevel.rest.model;

import com.drarevel.rest.model.moviedetail.MovieCommentList;
import com.meituan.movie.model.datarequest.movie.bean.HotCommentKey;

import java.util.List;

public class DemandVideoZip {
        public List<HotCommentKey> hotCommentKeyList;
        public MovieCommentList movieCommentList;

    public DemandVideoZip(List<HotCommentKey> hotCommentKeyList, MovieCommentList movieCommentList) {
        this.hotCommentKeyList = hotCommentKeyList;
        this.movieCommentList = movieCommentList;
    }

}
