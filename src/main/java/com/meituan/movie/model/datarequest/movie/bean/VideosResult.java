/*
 * Pairs a list of MovieVideoBean entries with one MovieVO, exposing both through getters and
 * setters that read and write the public fields directly, with no patch check.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class VideosResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieVideoBean> plist;

    public List<MovieVideoBean> getPlist() {
        return this.plist;
    }

    public void setPlist(final List<MovieVideoBean> plist) {
        this.plist = plist;
    }

    public MovieVO getMovieVO() {
        return this.movieVO;
    }

    public void setMovieVO(final MovieVO movieVO) {
        this.movieVO = movieVO;
    }

    public MovieVO movieVO;
}
