/*
 * Lets the user write a question for a movie, shows suggestions fetched for the typed text, then
 * submits the question. initViews sets up the suggestion list and a search pipeline. Each text
 * change passes through onEditableChanged into querySubject, which waits for a pause in typing,
 * turns the text into a suggestion query, fetches results off the main thread and then shows or
 * hides the list. onBindData submits the trimmed text with QaSubmitAskUseCase. Its subscriber
 * moves stateSubject from false to true around the request, shows a toast for the outcome, and on
 * success opens the movie's answer list and finishes the host Activity.
 */
package com.drarevel.android.presentation.qanswer.block.askAndAnswerEditor;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.qanswer.QAnswerRepositoryImpl;
import com.drarevel.android.data.qanswer.model.AskSubmitResult;
import com.drarevel.android.data.qanswer.model.QuestionSuggestionModel;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.qanswer.model.MovieQuestionSuggestionListVo;
import com.drarevel.android.domain.qanswer.api.AskAndAnswerApi;
import com.drarevel.android.domain.qanswer.usecase.QaSubmitAskUseCase;
import com.drarevel.android.domain.qanswer.usecase.QaSuggestionUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.suggestion.SuggestionQuestionAdapter;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class AskEditorBlock extends EditorBlock {

    /**
     * Most methods check this field first. When PatchProxy.isSupport accepts it,
     * PatchProxy.accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in bindSuggestionSearch and fed by onEditableChanged. It stays null until initViews
     * has run, so onEditableChanged must not be called before then.
     */
    private PublishSubject<String> querySubject;
    /**
     * The adapter and the list view are both set in initSuggestionView and written by the
     * subscriber that receives suggestion lists.
     */
    private SuggestionQuestionAdapter suggestionAdapter;
    private HeaderFooterRcview suggestionView;

    public AskEditorBlock(Context context, boolean showCount, int minLength, int maxLength, String hint, EditorBlock.StateListener stateListener, boolean autoFocus) {
        super(context, showCount, minLength, maxLength, hint, stateListener, autoFocus);
        Object[] args = {context, showCount ? (byte) 1 : 0, minLength, maxLength, hint, stateListener, autoFocus ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The superclass constructor has already run before this check, and nothing follows the
        // dispatch.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "12d6f109796fcea58efae14cf2248028", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "12d6f109796fcea58efae14cf2248028");
        }
    }

    @Override
    public final void initViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "de1d19d187fdb2d5e5d89e565d3f800e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "de1d19d187fdb2d5e5d89e565d3f800e");
            return;
        }
        // Order matters here: the suggestion list and its adapter must exist before the pipeline
        // that writes to them is subscribed.
        super.initViews();
        initSuggestionView();
        bindSuggestionSearch();
    }

    private void initSuggestionView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "2da1ed9109d3acc9c7e86526cfb18ab1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "2da1ed9109d3acc9c7e86526cfb18ab1");
            return;
        }
        // The cast expects the layout's rc_question_suggestion view to be a HeaderFooterRcview. A
        // LinearLayoutManager built from a Context stacks the suggestions vertically.
        this.suggestionView = (HeaderFooterRcview) findViewById(R.id.rc_question_suggestion);
        this.suggestionAdapter = new SuggestionQuestionAdapter(getContext());
        this.suggestionView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.suggestionView.setAdapter(this.suggestionAdapter);
    }

    private void bindSuggestionSearch() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "cd3924489c2d6c6cea2b32cdc08d8ef8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "cd3924489c2d6c6cea2b32cdc08d8ef8");
            return;
        }
        this.querySubject = PublishSubject.create();
        // Typed text is held back 400 ms before a suggestion query is sent.
        this.querySubject.debounce(400, TimeUnit.MILLISECONDS).map(new Func1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call(Object value) {
                // Only the last text of a burst arrives here. For example, typing "a" at 0 ms and
                // "ab" at 300 ms yields a single "ab" at about 700 ms.
                return toRequest((String) value);
            }

            private AskAndAnswerApi.SuggestionQuery toRequest(String keyword) {
                Object[] args = {keyword};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "2aa1dde9e401fd152514620192f1f0fc", 4611686018427387904L)) {
                    return (AskAndAnswerApi.SuggestionQuery) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "2aa1dde9e401fd152514620192f1f0fc");
                }
                AskAndAnswerApi.SuggestionQuery request = new AskAndAnswerApi.SuggestionQuery();
                // A null keyword becomes an empty string. Clearing the editor still produces a
                // query, with an empty keyword, instead of skipping the request.
                request.keyword = TextUtils.isEmpty(keyword) ? "" : keyword;
                // movieId is read from the inherited field each time a query is built, not once
                // when the pipeline is set up.
                request.movieId = AskEditorBlock.this.movieId;
                // Every query asks for 10 results starting at offset 0, so only the first page is
                // ever requested.
                request.limit = 10;
                request.offset = 0;
                return request;
            }
        }).switchMap(new Func1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call(Object value) {
                // switchMap drops the request for an older query as soon as a newer one arrives. A
                // slow response for "a" therefore cannot overwrite the list for "ab".
                return toSuggestionObservable((AskAndAnswerApi.SuggestionQuery) value);
            }

            private Observable<?> toSuggestionObservable(AskAndAnswerApi.SuggestionQuery request) {
                Object[] args = {request};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "2d526af8d227a5fe31354643d8aeacd1", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "2d526af8d227a5fe31354643d8aeacd1");
                }
                // The fetch runs on the io scheduler, and its errors become an empty stream, so
                // one failed fetch emits nothing and later keystrokes are still served. The outer
                // onErrorResumeNext that follows ends the whole stream quietly on any other error;
                // after that, no suggestions arrive. observeOn then delivers lists on the main
                // thread, where the views are changed.
                return new QaSuggestionUseCase(SchedulerProvider.INSTANCE, QAnswerRepositoryImpl.getInstance(AskEditorBlock.this.getContext())).createObservable(new PageParams<>(request)).subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.empty());
            }
        }).onErrorResumeNext(Observable.empty()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberUtils.fromAction(new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object value) {
                Object[] args = {value};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "8edae2245857d988c73dc1c1a8ee7de0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "8edae2245857d988c73dc1c1a8ee7de0");
                } else if (value instanceof MovieQuestionSuggestionListVo) {
                    // Values of any other type are ignored. Each list that does arrive refreshes
                    // the adapter and logs an analytics event, even when the list is empty.
                    List<QuestionSuggestionModel> data = ((MovieQuestionSuggestionListVo) value).getData();
                    // Null or empty data hides the list. The
                    // adapter is still given the data and refreshed, null included.
                    if (data == null || data.size() <= 0) {
                        AskEditorBlock.this.suggestionView.setVisibility(View.GONE);
                    } else {
                        AskEditorBlock.this.suggestionView.setVisibility(View.VISIBLE);
                    }
                    AskEditorBlock.this.suggestionAdapter.setData(data);
                    AskEditorBlock.this.suggestionAdapter.notifyDataSetChanged();
                    HashMap hashMap = new HashMap();
                    hashMap.put("movieId", AskEditorBlock.this.movieId);
                    // One event is logged per delivered list, tagged with the movieId current at
                    // that moment.
                    ServiceLoaderFacade.load(AskEditorBlock.this.getContext(), IAnalyseClient.class).logMge("b_movie_b_f8u4iq9w_mv", hashMap);
                }
            }
        }));
    }

    @Override
    public int getLayout() {
        return R.layout.drarevel_qanswer_view_ask_editor;
    }

    @Override
    public final void onEditableChanged(Editable editable) {
        Object[] args = {editable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "f72118058f84f72e817ecb30cb3f8fe8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "f72118058f84f72e817ecb30cb3f8fe8");
            return;
        }
        // Every edit is forwarded as plain text, deletions included. The debounce downstream
        // decides which edits become queries.
        this.querySubject.onNext(editable.toString());
    }

    @Override
    public final void onBindData(long movieId, long userId, long questionId) {
        Object[] args = {new Long(movieId), new Long(userId), new Long(questionId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "9f9e62ff03e0ed052fd3782fb6f10e9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "9f9e62ff03e0ed052fd3782fb6f10e9c");
            return;
        }
        AskAndAnswerApi.AskSubmitParam request = new AskAndAnswerApi.AskSubmitParam();
        // The text is read and trimmed when this method runs, so anything typed afterwards is not
        // part of the submission.
        request.content = this.text.trim();
        request.movieId = movieId;
        request.userId = userId;
        // A new use case and repository lookup are made on every call. Each call starts its own
        // submission, and the subscription is not kept.
        new QaSubmitAskUseCase(SchedulerProvider.INSTANCE, QAnswerRepositoryImpl.getInstance(getContext())).createObservable(new PageParams<>(request)).compose(RxUtils.applySchedulers()).subscribe(new Subscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(Throwable throwable) {
                Object[] args = {throwable};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "e1a4c550101c78c49ac0e7cef437c49c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "e1a4c550101c78c49ac0e7cef437c49c");
                    return;
                }
                // On failure the user sees the failure message and stateSubject returns to true,
                // the same end state as onCompleted.
                Context context = AskEditorBlock.this.getContext();
                ToastUtils.show(context, "提交失败,可能是网络存在异常", 1);
                Toast.makeText(context, "提交失败,可能是网络存在异常", Toast.LENGTH_LONG);
                AskEditorBlock.this.hideLoading();
                AskEditorBlock.this.stateSubject.onNext(Boolean.TRUE);
            }

            public final void onNext(Object result) {
                Object[] args = {result};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "c6098b7d63e267a7bd7944366fccd568", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "c6098b7d63e267a7bd7944366fccd568");
                    return;
                }
                // The success toast and onAskSubmitted apply to any host. Navigation follows only
                // when the host is an Activity.
                Context context = AskEditorBlock.this.getContext();
                ToastUtils.show(context, "发布成功，已帮你邀请看过本片的用户", 1);
                Toast.makeText(context, "发布成功，已帮你邀请看过本片的用户", Toast.LENGTH_LONG);
                AskEditorBlock.this.onAskSubmitted(AskEditorBlock.this.getContext(), result);
                if (AskEditorBlock.this.getContext() instanceof Activity) {
                    // Only an AskSubmitResult supplies the movie id, question id and text that the
                    // QARouter answer-list intent needs. The Activity is finished either way.
                    if (result instanceof AskSubmitResult) {
                        AskSubmitResult askSubmitResult = (AskSubmitResult) result;
                        ActivityLauncher.startActivitySafely(AskEditorBlock.this.getContext(), ServiceLoaderFacade.load(AskEditorBlock.this.getContext(), QARouter.class).createMovieAnswerListIntent(askSubmitResult.movieId, askSubmitResult.id, askSubmitResult.content, ""));
                    }
                    ((Activity) AskEditorBlock.this.getContext()).finish();
                }
            }

            @Override
            public final void onCompleted() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "185974a73420c462f599f9c106747689", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "185974a73420c462f599f9c106747689");
                    return;
                }
                // Follows onNext on success, so hideLoading and the true state still run after
                // finish has been requested.
                AskEditorBlock.this.hideLoading();
                AskEditorBlock.this.stateSubject.onNext(Boolean.TRUE);
            }

            @Override
            public final void onStart() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect2, false, "83c297de187d1188cb45fc8455670809", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect2, false, "83c297de187d1188cb45fc8455670809");
                    return;
                }
                // This false marks the submission as running until onError or onCompleted pushes
                // true.
                AskEditorBlock.this.stateSubject.onNext(Boolean.FALSE);
                AskEditorBlock.this.showToast("提交中...");
            }
        });
    }
}
