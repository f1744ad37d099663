/*
 * Holds only the long id of a book comment result.
 */
package com.sankuai.movie.movie.bookdetail.model;

import com.meituan.robust.ChangeQuickRedirect;

public class BookCommentResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
}
