/*
 * Page model for a list of video or trailer comments; getData returns commentList exactly as it
 * stands, null included.
 */
package com.sankuai.movie.pgcandtrailer.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PGCOrTrailerCommentsList extends PageBase<PGCOrTrailerNewsComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<PGCOrTrailerNewsComment> commentList;

    @Override
    public List<PGCOrTrailerNewsComment> getData() {
        return this.commentList;
    }
}
