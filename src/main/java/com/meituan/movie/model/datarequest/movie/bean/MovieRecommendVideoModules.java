/*
 * Holds the list of recommended-video modules; the getter returns the field's own reference, which
 * is null if nothing ever set it.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieRecommendVideoModules {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieRecommendVideoModule> videoCommendModuleVOList;

    public List<MovieRecommendVideoModule> getVideoCommendModuleVOList() {
        return this.videoCommendModuleVOList;
    }
}
