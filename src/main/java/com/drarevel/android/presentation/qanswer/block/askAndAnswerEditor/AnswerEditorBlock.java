/*
 * Submits an answer to a question. onBindData builds a request from the editor's trimmed text and
 * the given ids, runs it through QaSubmitAnswerUseCase, and handles the outcome in an anonymous
 * Subscriber. That subscriber pushes false into the inherited stateSubject when the request starts
 * and true when it errors or completes, so the subject holds false while a submission is running.
 * On success it calls onAnswerSubmitted and, if the host is an Activity, opens the reply list for
 * the new answer and finishes that Activity.
 */
package com.drarevel.android.presentation.qanswer.block.askAndAnswerEditor;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.widget.Toast;

import com.drarevel.android.data.qanswer.model.AnswerSubmitResult;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.qanswer.api.AskAndAnswerApi;
import com.drarevel.android.domain.qanswer.usecase.QaSubmitAnswerUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.repository.QAnswerRepositoryProvider;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

import rx.Subscriber;

public class AnswerEditorBlock extends EditorBlock {
    /**
     * Most methods check this field first. When PatchProxy.isSupport accepts it for the method's
     * arguments, the call goes through PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnswerEditorBlock(Context context, boolean showCount, int minLength, int maxLength, String hint, EditorBlock.StateListener stateListener, boolean autoFocus) {
        super(context, showCount, minLength, maxLength, hint, stateListener, autoFocus);
        Object[] args = {context, showCount ? (byte) 1 : 0, minLength, maxLength, hint, stateListener, autoFocus ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Nothing follows the dispatch here, so the superclass constructor has already run
        // whatever PatchProxy decides.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "e8f7bb11e0b0db3d65e8a3dbcd08f402", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "e8f7bb11e0b0db3d65e8a3dbcd08f402");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.drarevel_qanswer_view_answer_editor;
    }

    @Override
    public final void onBindData(long movieId, long questionId, long userId) {
        Object[] args = {new Long(movieId), new Long(questionId), new Long(userId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "54e0a89822798b487fd6169f19f17018", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "54e0a89822798b487fd6169f19f17018");
            return;
        }
        // The content is the editor text with leading and trailing whitespace removed, so "  Great
        // film  " is sent as "Great film".
        AskAndAnswerApi.AnswerSubmitParam request = new AskAndAnswerApi.AnswerSubmitParam();
        request.content = this.text.trim();
        // answerId is the field that the repository sends as the movie id.
        request.answerId = movieId;
        request.questionId = questionId;
        request.userId = userId;
        // A new use case is built on every call and subscribed at once. The returned subscription
        // is not stored, so each call starts an independent submission.
        new QaSubmitAnswerUseCase(SchedulerProvider.INSTANCE, QAnswerRepositoryProvider.getRepository(getContext())).createObservable(new PageParams<>(request)).compose(RxUtils.applySchedulers()).subscribe(new Subscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(Throwable throwable) {
                Object[] args = {throwable};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "8c43684ca63d37b4b84ce03ec8dbff56", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "8c43684ca63d37b4b84ce03ec8dbff56");
                    return;
                }
                // A failed submission shows the failure message and hides loading. It also sets
                // stateSubject back to true, the same end state onCompleted produces, so both
                // endings leave the block in one state.
                Context context = AnswerEditorBlock.this.getContext();
                ToastUtils.show(context, "提交失败,可能是网络存在异常", 1);
                Toast.makeText(context, "提交失败,可能是网络存在异常", Toast.LENGTH_LONG);
                AnswerEditorBlock.this.hideLoading();
                AnswerEditorBlock.this.stateSubject.onNext(Boolean.TRUE);
            }

            public final void onNext(Object result) {
                Object[] args = {result};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "f6441cbbae35991b979f61011a4282f0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "f6441cbbae35991b979f61011a4282f0");
                    return;
                }
                // Runs for each result the use case emits. Under the Rx contract onCompleted
                // follows it, and that is where loading is hidden and the state reset.
                Context context = AnswerEditorBlock.this.getContext();
                ToastUtils.show(context, "提交成功", 1);
                Toast.makeText(context, "提交成功", Toast.LENGTH_LONG);
                AnswerEditorBlock.this.onAnswerSubmitted(AnswerEditorBlock.this.getContext(), result);
                // Only an Activity host is navigated and finished. With any other Context, the
                // toast and onAnswerSubmitted are all that happen.
                if (AnswerEditorBlock.this.getContext() instanceof Activity) {
                    // The Activity is finished whatever type the result has. Only an
                    // AnswerSubmitResult carries the id that the QARouter reply-list intent needs.
                    if (result instanceof AnswerSubmitResult) {
                        AnswerSubmitResult answerSubmitResult = (AnswerSubmitResult) result;
                        ActivityLauncher.startActivitySafely(AnswerEditorBlock.this.getContext(), ServiceLoaderFacade.load(AnswerEditorBlock.this.getContext(), QARouter.class).createMovieAnswerReplyListIntent(answerSubmitResult.id));
                    }
                    ((Activity) AnswerEditorBlock.this.getContext()).finish();
                }
            }

            @Override
            public final void onCompleted() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "99579483f01acd381aec4162dd6486ea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "99579483f01acd381aec4162dd6486ea");
                    return;
                }
                // Ends what onStart began. Rx calls this after onNext, so on success the host
                // Activity may already have been asked to finish.
                AnswerEditorBlock.this.hideLoading();
                AnswerEditorBlock.this.stateSubject.onNext(Boolean.TRUE);
            }

            @Override
            public final void onStart() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "86bb00447e2c886141ab9d5aa057d2b1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "86bb00447e2c886141ab9d5aa057d2b1");
                    return;
                }
                // Runs before the request is made. The false pushed here is what onError and
                // onCompleted later undo with true.
                AnswerEditorBlock.this.stateSubject.onNext(Boolean.FALSE);
                AnswerEditorBlock.this.showToast("提交中...");
            }
        });
    }

    /**
     * Text changes trigger nothing while writing an answer.
     */
    @Override
    public final void onEditableChanged(Editable editable) {
    }
}
