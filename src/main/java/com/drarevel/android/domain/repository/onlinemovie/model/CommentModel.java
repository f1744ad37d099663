/*
 * Holds one comment on an online movie by extending the shared MovieComment with a spoiler flag, a
 * hot flag and a referenced comment.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.drarevel.android.common.model.MovieComment;
import com.meituan.robust.ChangeQuickRedirect;

public class CommentModel extends MovieComment {

    public static final int COMMON_COMMENT = 51;
    public static final int HOT_COMMENT = 61;
    public boolean spoiler;
    /**
     * Has the same type as its owner, so a referenced comment can itself carry a refCmt.
     */
    public CommentModel refCmt;
    public boolean isHotComment;
    public static ChangeQuickRedirect changeQuickRedirect;
}
