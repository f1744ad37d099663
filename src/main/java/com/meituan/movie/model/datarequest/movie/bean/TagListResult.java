/*
 * Holds a comment's preset ("fixed") tags, which MovieComment.hasFixTag searches by id.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

import java.util.List;

@JsonBean
public class TagListResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    List<MovieCommentTag> fixed; //预置的标签

    public List<MovieCommentTag> getFixed() {
        return fixed;
    }

    public void setFixed(List<MovieCommentTag> fixed) {
        this.fixed = fixed;
    }
}
