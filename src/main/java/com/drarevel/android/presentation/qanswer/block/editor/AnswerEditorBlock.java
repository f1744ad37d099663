/*
 * Submits the user's answer and reacts to the result in the UI. onDataSet builds an
 * AnswerSubmitParam from the trimmed editor text and three ids, then runs QaSubmitAnswerUseCase. A
 * single Subscriber drives the editor's textSubject, a tip dialog and snackbars. When the result
 * is an AnswerSubmitResult and the block sits in an Activity, it opens that answer's reply list
 * and finishes the Activity. onTextEdited is empty, so typing here starts no lookups.
 */
package com.drarevel.android.presentation.qanswer.block.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;

import com.drarevel.android.data.qanswer.model.AnswerSubmitResult;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.qanswer.api.AskAndAnswerApi;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.repository.QAnswerRepositoryProvider;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.android.domain.qanswer.usecase.QaSubmitAnswerUseCase;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

import rx.Subscriber;

public final class AnswerEditorBlock extends AskAnswerEditor {


    /**
     * Shared by all instances and passed to PatchProxy together with each method's own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnswerEditorBlock(Context context, boolean isAnswer, int minChars, int maxChars, String hint, com.drarevel.android.presentation.qanswer.block.editor.AskAnswerEditor.OnValidChangeListener onValidChangeListener, boolean flag) {
        super(context, isAnswer, minChars, maxChars, hint, onValidChangeListener, flag);
        // Booleans go into the PatchProxy argument array as bytes 1 or 0. Nothing follows the
        // check, so a dispatched constructor runs only after super has already built the view.
        Object[] objArr = {context, isAnswer ? (byte) 1 : (byte) 0, Integer.valueOf(minChars), Integer.valueOf(maxChars), hint, onValidChangeListener, flag ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9248536)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9248536);
        }
    }

    @Override // com.drarevel.android.presentation.qanswer.block.editor.AskAnswerEditor
    public int getLayout() {
        // Answer-specific layout; AskEditorBlock returns its own ask layout from the same
        // override.
        return R.layout.drarevel_qanswer_view_answer_editor;
    }


    /**
     * No per-keystroke work here, unlike AskEditorBlock, which feeds each edit into a suggestion
     * query.
     */
    @Override
    public void onTextEdited(Editable text) {

    }


    @Override
    public void onDataSet(long questionId, long movieId, long userId) {
        Object[] objArr = {Long.valueOf(questionId), Long.valueOf(movieId), Long.valueOf(userId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy handles this method id, the return skips building and sending the
        // request entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2832062)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2832062);
            return;
        }
        final AskAndAnswerApi.AnswerSubmitParam param = new AskAndAnswerApi.AnswerSubmitParam();
        // text comes from AskAnswerEditor, and trim drops outer whitespace, so "  ok " is sent as
        // "ok".
        param.content = text.trim();
        param.answerId = questionId;
        param.questionId = movieId;
        param.userId = userId;
        // A new use case and subscription are created on every call, so each call sends its own
        // request. The repository comes from QAnswerRepositoryProvider.
        new QaSubmitAnswerUseCase(SchedulerProvider.INSTANCE, QAnswerRepositoryProvider.getRepository(getContext()))
                .createObservable(new PageParams<>(param))
                .compose(RxUtils.applySchedulers())
                .subscribe(new Subscriber<Object>() {

                               @Override
                               public void onStart() {
                                   // onStart runs before the request is made, so textSubject
                                   // receives false and the tip shows while the request is in
                                   // flight.
                                   AnswerEditorBlock.this.textSubject.onNext(false);
                                   AnswerEditorBlock.this.showTip("提交中...");
                               }

                               @Override
                               public void onCompleted() {
                                   // Completion and error both dismiss the dialog and publish
                                   // true, undoing what onStart set.
                                   AnswerEditorBlock.this.dismissDialog();
                                   AnswerEditorBlock.this.textSubject.onNext(true);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // On failure only a snackbar appears. The editor text is left
                                   // untouched here, so the user can submit again.
                                   SnackbarUtils.showWithDuration(getContext(), "提交失败,可能是网络存在异常", 1);
                                   AnswerEditorBlock.this.dismissDialog();
                                   AnswerEditorBlock.this.textSubject.onNext(true);
                               }

                               @Override
                               public void onNext(Object data) {
                                   SnackbarUtils.showWithDuration(getContext(), "提交成功", 1);
                                   // onAnswerSubmitted receives every result, whatever its type,
                                   // before any navigation happens.
                                   AnswerEditorBlock.this.onAnswerSubmitted(AnswerEditorBlock.this.getContext(), data);
                                   // Outside an Activity nothing navigates. Inside one, the
                                   // Activity is finished even when data is not an
                                   // AnswerSubmitResult; only the reply-list jump depends on the
                                   // type.
                                   if (getContext() instanceof Activity) {
                                       if (data instanceof AnswerSubmitResult) {
                                           // QARouter, loaded through ServiceLoaderFacade, builds
                                           // the intent from the result's id. The new screen is
                                           // started before the current Activity finishes.
                                           Intent intent = ServiceLoaderFacade.load(getContext(), QARouter.class).createMovieAnswerReplyListIntent(((AnswerSubmitResult) data).id);
                                           ActivityLauncher.startActivitySafely(AnswerEditorBlock.this.getContext(), intent);
                                       }
                                       ((Activity) getContext()).finish();
                                   }
                               }
                           }
                );
    }
}
