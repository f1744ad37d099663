/*
 * Wraps a list of Tag values. The accessors are named getTags and setTags but read and write the
 * sortTags field, and Gson maps JSON by that field name.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RateTagVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Tag> sortTags;

    public List<Tag> getTags() {
        return this.sortTags;
    }

    public void setTags(final List<Tag> sortTags) {
        this.sortTags = sortTags;
    }
}
