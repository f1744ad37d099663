/*
 * Declares storing one BookComment per book id, reading it back, deleting it, and a clearAll that
 * empties all stored comments.
 */
package com.sankuai.movie.movie.bookdetail.service;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;

public interface IMyBookCommentProvider extends IProvider {
    void insertBookComment(long bookId, BookComment bookComment);

    BookComment getBookComment(long id);

    void deleteMyBookComment(long id);

    void clearAll();
}
