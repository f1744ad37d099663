/*
 * Is the response of postComment and postCommentApprove and carries only an id.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class PostCommentModel {
    public long id;
    public static ChangeQuickRedirect changeQuickRedirect;
}
