/*
 * Builds the data for the comment edit page. It starts six repository requests on the io scheduler
 * and zips their first results into one EditCommentPageInfo. A comment given to the constructor is
 * reused; otherwise the comment is fetched, and its id or 0 selects the edit topics. Record count,
 * topics and the fetched comment fall back to null on error. Errors from share text, movie or tag
 * list fail the whole result.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.EditCommentTopic;
import com.drarevel.android.data.mc.bean.RecordCountWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.bean.EditCommentPageInfo;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func6;
import rx.schedulers.Schedulers;

public final class EditCommentPageUseCase extends UseCase<Long, EditCommentPageInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    /**
     * Comment being edited, possibly null. When it is null it is fetched for each request, and
     * topics are requested with comment id 0.
     */
    public Comment comment;


    public EditCommentPageUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository, Comment comment) {
        super(schedulerProvider);

        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository, comment}, this, changeQuickRedirect, 8176069)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository, comment}, this, changeQuickRedirect, 8176069);
            return;
        }

        this.repository = repository;
        this.comment = comment;

    }

    @Override
    public final Observable<EditCommentPageInfo> createObservable(PageParams<Long> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 10880148)) {
            return (Observable<EditCommentPageInfo>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 10880148);
        } else {

            Observable<Comment> c;
            // A failed fetch emits null instead of an error. The zip below still gets its first
            // value, and the page info is built with no comment.
            if (comment == null) {
                c = repository.fetchComment(request).subscribeOn(Schedulers.io())
                        .onErrorReturn(new Func1<Throwable, Comment>() {
                            @Override
                            public Comment call(Throwable throwable) {
                                return null;
                            }
                        });
            } else {
                // A given comment is emitted as is, with no network call.
                c = Observable.just(comment);
            }

            // Errors from this call, fetchMovie and fetchTagList are not caught, so any one of
            // them fails the combined result.
            Observable<String> shareText = repository.fetchShareText(request)
                    .subscribeOn(Schedulers.io());


            Observable<Movie> movie = repository.fetchMovie(request)
                    .subscribeOn(Schedulers.io());

            // The record count is requested with the Long from request.extra, wrapped in new
            // paging parameters together with a fixed second argument of 2.
            PageParams pageParams = new PageParams<>(new ShortCommentRepository.RecordCountParams(request.extra, Integer.valueOf(2)));
            Observable<RecordCountWrap> recordCount = repository.fetchRecordCount(pageParams)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends RecordCountWrap>>() {
                        @Override
                        public Observable<? extends RecordCountWrap> call(Throwable throwable) {
                            // Observable.just(null) emits a single null item, so a failed count
                            // still reaches zip as a null RecordCountWrap.
                            return Observable.just(null);
                        }
                    });

            // fetchTagList and fetchEditTopics receive only request.extra rather than the whole
            // request.
            Observable<List<String>> movieTag = repository.fetchTagList(request.extra)
                    .subscribeOn(Schedulers.io());

            long commentId;
            if (comment == null) {
                // With no comment, 0 is sent as the comment id.
                commentId = 0;
            } else {
                commentId = comment.id;
            }

            Observable<List<EditCommentTopic>> topics = repository.fetchEditTopics(request.extra, commentId)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<EditCommentTopic>>>() {
                        @Override
                        public Observable<? extends List<EditCommentTopic>> call(Throwable throwable) {
                            return Observable.just(null);
                        }
                    });

            // zip waits for one item from each source in this order. It passes them to
            // EditCommentPageInfo in a different order: comment, record count, share text, tags,
            // movie, topics. If every source succeeds except fetchRecordCount, the page info is
            // built with a null count.
            return Observable.zip(c, shareText, movie, recordCount, movieTag, topics, new Func6<Comment, String, Movie, RecordCountWrap, List<String>, List<EditCommentTopic>, EditCommentPageInfo>() {
                @Override
                public EditCommentPageInfo call(Comment comment, String s, Movie movie, RecordCountWrap recordCountWrap, List<String> strings, List<EditCommentTopic> editCommentTopics) {
                    return new EditCommentPageInfo(comment, recordCountWrap, s, strings, movie, editCommentTopics);
                }
            });
        }
    }

}
