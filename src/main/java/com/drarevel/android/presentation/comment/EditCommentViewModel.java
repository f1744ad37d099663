/*
 * Checks and submits a short comment for the edit page, and reports the outcome through three
 * PublishSubjects: error messages, the saved comment id, and visibility and enablement flags. The
 * page data is loaded by EditCommentPageUseCase through SimpleViewModel, with a result checker
 * that never reports an error or an empty result. submit first runs validate, which sets
 * errorType, and shows any error through showError. It then sets submitting and takes one of two
 * paths. A comment with an id is updated through CommentCountUseCase2. Otherwise a network check
 * runs first, and then, if there is any input, ShortCommentIdUseCase creates the comment. The
 * shared submitting flag stops a second submit until a subscriber callback clears it.
 */
package com.drarevel.android.presentation.comment;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.EditCommentPageInfo;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.CommentCountUseCase2;
import com.drarevel.android.domain.mc.shortcomment.EditCommentPageUseCase;
import com.drarevel.android.domain.mc.shortcomment.ShortCommentIdUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.utils.FloatMath;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public final class EditCommentViewModel extends SimpleViewModel<Long, EditCommentPageInfo> {
    // 提交中
    public boolean submitting;
    public ShortCommentRepository repository;
    //输入发生的错误
    public int errorType;
    //输入内容的错误Message
    public PublishSubject<CharSequence> messages;
    //保存后的评论ID
    public PublishSubject<Long> savedIds;
    //判断评论状态(可见 / 可编辑)
    public PublishSubject<BooleanFlags> states;
    public IEnvironment environment;

    public EditCommentViewModel(Context context, ShortCommentRepository repository, Comment params) {
        super(new EditCommentPageUseCase(SchedulerProvider.INSTANCE, repository, params));

        this.submitting = false;
        this.messages = PublishSubject.create();
        this.savedIds = PublishSubject.create();
        this.states = PublishSubject.create();
        this.errorType = 0;
        // The channel id read from here decides in isValidInput whether a score is required.
        environment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
        this.repository = repository;
        //设置Resolver，去除成功失败判断逻辑
        resultHandler.setValidator(new ResultChecker() {
            @Override
            public Throwable getError(Object o) {
                return null;
            }

            @Override
            public boolean isEmpty(Object data) {
                return false;
            }
        });
    }

    @Override
    public final Observable<EditCommentPageInfo> observeData() {
        // Null page infos are dropped here, so UI subscribers never have to null-check the data.
        return super.observeData().filter(new Func1<EditCommentPageInfo, Boolean>() {
            @Override
            public Boolean call(EditCommentPageInfo editCommentPageInfo) {
                return editCommentPageInfo != null;
            }
        });
    }

    /**
     * 返回错误信息
     **/
    public final Observable<CharSequence> observeMessages() {
        // PublishSubject does not replay, so a subscriber only gets the messages pushed after it
        // subscribes.
        return messages.share();
    }

    /**
     * 提交评论后返回评论ID，出错时返回0
     **/
    public final Observable<Long> observeSavedIds() {
        return savedIds.share();
    }

    /**
     * 返回BooleanFlags
     **/
    public final Observable<BooleanFlags> observeStates2() {
        return states.share();
    }

    /**
     * 提交评论
     **/
    public final boolean submit(Comment comment, int action) {
        // When submitting is already true or the comment is null, errorType stays 0 and showError
        // emits nothing.
        if (!validate(comment, action)) {
            showError();
            return false;
        }
        submitting = true;
        // A positive id means the comment already exists and is updated in place. Otherwise the
        // existence check and create path runs.
        if (comment.id > 0) {
            // The repository sends movieId as the comment id, source as the score, createTime as
            // the topic id and pageIndex as the ugc type, and keys its sync posts by id.
            ShortCommentRepository.TopicCreateParams params = new ShortCommentRepository.TopicCreateParams();
            params.movieId = comment.id;
            params.content = comment.content;
            params.source = comment.score;
            params.id = comment.movieId;
            params.createTime = comment.topic.id;
            params.pageIndex = 11;
            new CommentCountUseCase2(SchedulerProvider.INSTANCE, repository).execute2(new PageParams<>(params)).subscribe(createIdSubscriber());
        } else {
            // With score 0 and empty content this is false, so the check result only emits flags
            // with visible set, and no create request is sent.
            boolean hasInput = comment.score != 0 || !TextUtils.isEmpty(comment.content);
            checkCommentExists(comment.movieId).subscribe(createSubmitSubscriber(hasInput, comment));
        }
        //校验条件已经在validate里校验过了，直接返回true
        return true;
    }

    /**
     * 判断能否提交
     */
    public final boolean validate(Comment comment, int action) {
        // Without this reset, an earlier error could be shown for a call that fails only because
        // it is already submitting.
        errorType = 0;
        if (submitting) {
            return false;
        }
        if (comment == null) {
            return false;
        }
        int wordCount = 0;
        if (comment.content != null) {
            // The count is characters after trimming, so whitespace-only content counts as 0 and "
            // ab " counts as 2.
            wordCount = comment.content.trim().length();
        }
        return isValidInput(comment.score, wordCount, action);
    }

    /**
     * 判断能否提交
     */
    private boolean isValidInput(float score, int wordCount, int action) {
        // On channel 6 a score is part of the rules. On other channels only the text length
        // matters.
        if (environment.getChannelId() == 6) {
            // With action 1, an empty score and empty text are accepted at once, skipping the
            // length checks. Text without a score gives error 1. A score with empty text falls
            // through to the length checks with a count of 0.
            if (action == 1) {
                if (wordCount == 0 && FloatMath.nearlyEqual(score, 0f)) {
                    return true;
                } else if (FloatMath.nearlyEqual(score, 0f)) {
                    errorType = 1;
                    return false;
                }
            } else {
                // For any other action, both a nonzero score and nonempty text are required.
                if (FloatMath.nearlyEqual(score, 0f) || wordCount == 0) {
                    errorType = 1;
                    return false;
                }
            }
        } else {
            // With action 1, empty text is accepted. Any text still has to pass the length bounds
            // below.
            if (action == 1) {
                if (wordCount == 0) {
                    return true;
                }
            } else if (wordCount == 0) {
                errorType = 2;
                return false;
            }
        }
        // Length bounds: below CommentEditFragment.maxWords gives error 3, above 500 gives error
        // 4. Exactly 500 passes.
        if (wordCount < CommentEditFragment.maxWords) {
            errorType = 3;
            return false;
        } else if (wordCount > 500) {
            errorType = 4;
            return false;
        }
        return true;
    }

    /**
     * 提交评论
     */
    private Subscriber<Boolean> createSubmitSubscriber(final boolean hasInput, final Comment comment) {
        // onCompleted leaves submitting as it is. The create path clears it through the id
        // subscriber, and the no-input path clears it in handleResult.
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed check is reported as a failed save, and another submit is allowed.
                submitting = false;
                savedIds.onNext(0L);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                handleResult(aBoolean);
            }

            private void handleResult(Boolean canActive) {
                BooleanFlags flags = new BooleanFlags();
                // enabled carries the result of the network check.
                flags.enabled = canActive;
                if (hasInput) {
                    //有输入就创建影评
                    // The repository sends type as the score, createTime as the topic id and status
                    // as the ugc type.
                    ShortCommentRepository.CommentDraftParams params = new ShortCommentRepository.CommentDraftParams();
                    params.movieId = comment.movieId;
                    params.content = comment.content;
                    params.type = comment.score;
                    params.createTime = comment.topic.id;
                    params.status = 11;
                    // submitting stays true until this nested request completes or fails.
                    new ShortCommentIdUseCase(SchedulerProvider.INSTANCE, repository).execute2(new PageParams<>(params)).subscribe(createIdSubscriber());
                } else {
                    flags.visible = true;
                    submitting = false;
                }
                // Flags are emitted in both branches, and on the create path they are emitted
                // before the created id arrives.
                states.onNext(flags);
            }
        };
    }

    /**
     * 调用接口后的回调
     */
    private Subscriber<Long> createIdSubscriber() {
        return new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                // onNext runs before this, so savedIds observers see the id while submitting is
                // still true.
                submitting = false;
            }

            @Override
            public void onError(Throwable e) {
                submitting = false;
                // 0 is the failure value for savedIds, and is also used when the existence check
                // fails.
                savedIds.onNext(0L);
            }

            @Override
            public void onNext(Long status) {
                handleId(status);
            }

            private void handleId(Long id) {
                savedIds.onNext(id);
            }
        };
    }

    /**
     * 提示错误信息
     */
    private void showError() {
        if (errorType == 0) {
            return;
        }
        switch (errorType) {
            case 1:
                messages.onNext("评分与短评都必须填写");
                break;
            case 2:
                messages.onNext("请输入短评内容");
                break;
            case 3:
                messages.onNext("请至少输入" + CommentEditFragment.maxWords + "个字");
                break;
            case 4:
                messages.onNext("超出500字了");
                break;
        }
    }

    /**
     * 强制走网络查询该影片的状态
     */
    private Observable<Boolean> checkCommentExists(long movieId) {
        // ForceNetWork skips any cached result. Because of observeOn, the subscribers above change
        // submitting and emit on the main thread.
        return repository.checkTopicLiked(new PageParams<Long>(CachePolicy2.ForceNetWork, movieId,
                new PageCursor())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
