/*
 * The base view model runs the use case built in the constructor, which hands its page params,
 * keyed by a Long, straight to the repository's fetchBook. Comments take a separate path through
 * the same repository: loadBookComments returns an Observable that the caller subscribes to.
 */
package com.drarevel.android.presentation.sharecard.viewmodel;

import com.drarevel.android.data.sharecard.ShareCardRepositoryImpl;
import com.drarevel.android.data.sharecard.bean.Book;
import com.drarevel.android.data.sharecard.bean.BookCommentListWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.utils.rx.RxUtils;

import rx.Observable;

/**
 * Loads the book of a book share card, and the book's comment list from which the card takes the
 * user's own comment.
 */
public class BookShareCardViewModel extends SimpleViewModel<Long, Book> {
    public final ShareCardRepositoryImpl repository;

    public BookShareCardViewModel(final ShareCardRepositoryImpl repository) {
        super(new UseCase<Long, Book>() {
            @Override
            public Observable<Book> createObservable(PageParams<Long> params) {
                return repository.fetchBook(params);
            }
        });
        this.repository = repository;
    }

    public Observable<BookCommentListWrap> loadBookComments(long bookId) {
        // Unlike the book, which goes through the base class, the comment request is returned to
        // the caller as is, with only RxUtils' scheduler composition added.
        return repository.fetchBookComments(bookId).compose(RxUtils.<BookCommentListWrap>applySchedulers());
    }
}
