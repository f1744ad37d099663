/*
 * Loads pages of topic replies through the repository. As each page passes through, that page's
 * hot reply list is pushed to a PublishSubject that other code reads through getHotReplies. One
 * subject serves every page for the life of the use case, so listeners must subscribe before a
 * page loads to see its hot replies.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.data.mc.bean.CommentsTopticReplyList;
import com.drarevel.android.data.mc.bean.ReplyStatusWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public final class HotReplyUseCase extends PageUseCase<ShortCommentRepository.ReplyStatusParams, ReplyStatusWrap> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    /**
     * Items emitted before a subscriber joins are not replayed to it.
     */
    public PublishSubject<List<ReplyStatusWrap>> hotReplies;

    public final PublishSubject<List<ReplyStatusWrap>> getHotReplies() {
        return hotReplies;
    }

    public HotReplyUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 5111173)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 5111173);
            return;
        }
        // The subject is created before the repository is stored; a patched constructor skips
        // both, leaving the subject null.
        this.hotReplies = PublishSubject.create();
        this.repository = repository;
    }

    @Override
    public final Observable<CommentsTopticReplyList> createObservable(PageParams<ShortCommentRepository.ReplyStatusParams> request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 2810629)) {
            return (Observable<CommentsTopticReplyList>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 2810629);
        } else {
            // each loaded page also publishes its hot replies
            return repository.fetchTopicReplies(request).map(new Func1<CommentsTopticReplyList, CommentsTopticReplyList>() {
                @Override
                public CommentsTopticReplyList call(CommentsTopticReplyList o) {
                    // Runs once per page for each subscription to the returned Observable, so two
                    // subscribers cause the list to be emitted twice. o.data must be non-null; an
                    // exception thrown here goes to the page stream's onError.
                    hotReplies.onNext(o.data.hotReplies);
                    return o;
                }
            });
        }
    }
}
