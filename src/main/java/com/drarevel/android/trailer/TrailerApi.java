/*
 * Declares the asynchronous trailer, comment, like, favorite and subscription operations, each
 * taking a PageParams wrapper around a request value and returning an RxJava Observable. The
 * nested classes are the request payloads: page requests pair a movie id with a position and size,
 * comment and reply requests carry text, and ToggleRequest carries a liked flag. Callers get an
 * implementation through TrailerApiProvider.
 */
package com.drarevel.android.trailer;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.trailer.model.SimpleMovie;
import com.drarevel.android.trailer.model.SuccessWrap;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.android.trailer.model.TrailerComment;

import java.io.Serializable;

import rx.Observable;

public interface TrailerApi {

    /**
     * The emitted type may be any PageBase subclass, so callers can rely only on the PageBase view
     * of it.
     */
    Observable<? extends PageBase<TrailerBean>> loadTrailers(PageParams<TrailerPageRequest> request);

    Observable<? extends PageBase<TrailerComment>> loadComments(PageParams<CommentPageRequest> request);

    /**
     * Emits Void, so completion or an error is the only outcome a caller can act on.
     */
    Observable<Void> postComment(PageParams<CommentRequest> comment);

    Observable<SimpleMovie> getMovie(PageParams<Long> request);

    Observable<Boolean> isLiked(PageParams<Long> request);

    Observable<Boolean> isFavorited(PageParams<Long> request);

    Observable<Boolean> setLiked(PageParams<ToggleRequest> request);

    Observable<Boolean> replyComment(PageParams<ReplyRequest> request);

    Observable<Object> likeComment(PageParams<IdPair> request);

    Observable<SuccessWrap> subscribeMovie(PageParams<Long> request);

    Observable<SuccessWrap> unsubscribeMovie(PageParams<Long> request);

    final class TrailerPageRequest implements Serializable {
        public long movieId;
        public long top;
        public int limit;

        public TrailerPageRequest(long movieId, long top, int limit) {
            this.movieId = movieId;
            this.top = top;
            this.limit = limit;
        }
    }

    /**
     * Not Serializable, unlike TrailerPageRequest.
     */
    final class CommentPageRequest {
        public long movieId;
        public long offset;

        // Both fields are stored exactly as passed.
        public CommentPageRequest(long movieId, long offset) {
            this.movieId = movieId;
            this.offset = offset;
        }
    }

    public static final class CommentRequest implements Serializable {
        public long movieId;
        public boolean isPrivate;
        /**
         * Holds the comment body passed as the constructor's text argument.
         */
        public String context;
        public String companyId;

        public CommentRequest(long movieId, boolean privately, String text, String companyId) {
            this.movieId = movieId;
            this.isPrivate = privately;
            this.context = text;
            this.companyId = companyId;
        }
    }

    public static final class IdPair {
        /**
         * The constructor never sets orderBy, so it stays 0 unless assigned afterwards.
         */
        public int orderBy;
        public long movieId;
        public long commentId;

        public IdPair(long movieId, long commentId) {
            this.movieId = movieId;
            this.commentId = commentId;
        }
    }

    public static final class ReplyRequest {
        public long movieId;
        public long commentId;
        /**
         * Stored as the CharSequence passed, with no conversion to String.
         */
        public CharSequence comment;

        public ReplyRequest(long movieId, long commentId, CharSequence comment) {
            this.movieId = movieId;
            this.commentId = commentId;
            this.comment = comment;
        }
    }

    public static final class ToggleRequest {
        public long movieId;
        public boolean liked;

        public ToggleRequest(long movieId, boolean liked) {
            this.movieId = movieId;
            this.liked = liked;
        }
    }
}
