/*
 * Question editor that suggests matching existing questions while the user types, and submits new
 * questions. initViews wires the suggestion list and subscribes the queryInput pipeline.
 * onTextEdited pushes each edit into that pipeline, where it is debounced, turned into a
 * SuggestionQuery and answered by QaSuggestionUseCase, and the results fill or hide the list.
 * onDataSet submits the trimmed text via QaSubmitAskUseCase and, on an AskSubmitResult inside an
 * Activity, opens the new question's answer list and finishes the Activity. queryInput only exists
 * after initViews, so edits must not arrive earlier.
 */
package com.drarevel.android.presentation.qanswer.block.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.qanswer.QAnswerRepositoryImpl;
import com.drarevel.android.data.qanswer.model.AskSubmitResult;
import com.drarevel.android.data.qanswer.model.QuestionSuggestionModel;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.qanswer.api.AskAndAnswerApi;
import com.drarevel.android.domain.qanswer.model.MovieQuestionSuggestionListVo;
import com.drarevel.android.domain.qanswer.usecase.QaSubmitAskUseCase;
import com.drarevel.android.domain.qanswer.usecase.QaSuggestionUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.router.QARouter;
import com.drarevel.android.presentation.qanswer.suggestion.SuggestionQuestionAdapter;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public final class AskEditorBlock extends AskAnswerEditor {


    /**
     * Shared by all instances and passed to PatchProxy together with each method's numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Found and given an adapter in initSuggestionList. Each suggestion result switches it between
     * GONE and VISIBLE.
     */
    public HeaderFooterRcview suggestionList;
    public SuggestionQuestionAdapter suggestionAdapter;

    /**
     * Null until subscribeSuggestions runs, and onTextEdited calls onNext on it, so initViews must
     * come first.
     */
    public PublishSubject<String> queryInput;

    public AskEditorBlock(Context context, boolean isAnswer, int minChars, int maxChars, String hint, com.drarevel.android.presentation.qanswer.block.editor.AskAnswerEditor.OnValidChangeListener onValidChangeListener, boolean flag) {
        super(context, isAnswer, minChars, maxChars, hint, onValidChangeListener, flag);
        // Booleans are packed as bytes 1 or 0 for PatchProxy, as in the other editor block.
        Object[] objArr = {context, isAnswer ? (byte) 1 : (byte) 0, Integer.valueOf(minChars), Integer.valueOf(maxChars), hint, onValidChangeListener, flag ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10234896)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10234896);
        }
    }

    @Override // com.drarevel.android.presentation.qanswer.block.editor.AskAnswerEditor
    public void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy handles this id, none of the setup below runs, including the base view
        // setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3917191)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3917191);
            return;
        }
        // super runs first so the base layout exists for findViewById. The list is built before
        // subscribing because the result callback writes to suggestionList and suggestionAdapter.
        super.initViews();
        initSuggestionList();
        subscribeSuggestions();
    }

    private void initSuggestionList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15354248)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15354248);
            return;
        }
        // Looked up inside this block's own layout, so the ask layout from getLayout must contain
        // rc_question_suggestion.
        this.suggestionList = (HeaderFooterRcview) findViewById(R.id.rc_question_suggestion);
        this.suggestionAdapter = new SuggestionQuestionAdapter(getContext());
        // LinearLayoutManager built from a context alone lays suggestions out vertically.
        this.suggestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.suggestionList.setAdapter(this.suggestionAdapter);
    }

    private void subscribeSuggestions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2560534)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2560534);
            return;
        }
        // PublishSubject only passes on items sent after subscription; the chain below is attached
        // right away, so every later edit reaches it.
        this.queryInput = PublishSubject.create();
        // debounce emits a keyword only after 400 ms without a new one. For example, typing "abc"
        // quickly yields a single query for "abc" rather than three. A failed lookup yields no
        // items for that keyword only, so later keystrokes still produce suggestions.
        this.queryInput.debounce(400L, TimeUnit.MILLISECONDS).map(new Func1<String, AskAndAnswerApi.SuggestionQuery>() {


            @Override // rx.functions.Func1
            public AskAndAnswerApi.SuggestionQuery call(String s) {
                AskAndAnswerApi.SuggestionQuery param = new AskAndAnswerApi.SuggestionQuery();
                // Both null and empty text become "", so clearing the editor still sends a query
                // with an empty keyword.
                if (TextUtils.isEmpty(s)) {
                    s = "";
                }
                param.keyword = s;
                // movieId is the base class field, read each time a query is built, so it uses
                // whatever value is current then.
                param.movieId = AskEditorBlock.this.movieId;
                // Every query asks for the first page, starting at offset 0 with limit 10.
                param.offset = 0;
                param.limit = 10;
                return param;
            }
        }).switchMap(new Func1<AskAndAnswerApi.SuggestionQuery, Observable<?>>() {


            // Each keyword starts its own request on the io scheduler. switchMap drops the
            // earlier request, so only the latest keyword's results arrive.
            @Override // rx.functions.Func1
            public Observable<?> call(AskAndAnswerApi.SuggestionQuery query) {
                // Each query takes the repository straight from QAnswerRepositoryImpl.getInstance,
                // the same call QAnswerRepositoryProvider makes.
                return new QaSuggestionUseCase(SchedulerProvider.INSTANCE, QAnswerRepositoryImpl.getInstance(AskEditorBlock.this.getContext())).createObservable(new PageParams<>(query)).subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.empty());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1<Object>() {


            // observeOn above delivers results on the Android main thread, which this callback
            // needs because it changes view visibility and the adapter.
            @Override
            public void call(Object data) {
                // Results of any other type are ignored, leaving the list exactly as it was.
                if (data instanceof MovieQuestionSuggestionListVo) {
                    List<QuestionSuggestionModel> models = ((MovieQuestionSuggestionListVo) data).getData();
                    // Null and empty lists both hide the list. For example, zero matches for "xyz"
                    // set it to GONE, while one match makes it VISIBLE.
                    if (models == null || models.size() <= 0) {
                        AskEditorBlock.this.suggestionList.setVisibility(View.GONE);
                    } else {
                        AskEditorBlock.this.suggestionList.setVisibility(View.VISIBLE);
                    }
                    // The adapter gets models even when they are null or empty; visibility alone
                    // decides whether anything shows.
                    AskEditorBlock.this.suggestionAdapter.setData(models);
                    AskEditorBlock.this.suggestionAdapter.notifyDataSetChanged();
                    // An analytics event carrying movieId is logged for every suggestion result,
                    // including empty ones, under the fixed event key passed to logMge.
                    Map<String, Object> val = new HashMap<>();
                    val.put("movieId", AskEditorBlock.this.movieId);
                    ServiceLoaderFacade.load(AskEditorBlock.this.getContext(), IAnalyseClient.class).logMge("b_movie_b_f8u4iq9w_mv", val);
                }
            }
        }));
    }

    @Override // com.drarevel.android.presentation.qanswer.block.editor.AskAnswerEditor
    public int getLayout() {
        // Ask-specific layout; it has to hold the suggestion list that initSuggestionList looks
        // up.
        return R.layout.drarevel_qanswer_view_ask_editor;
    }


    @Override
    public void onTextEdited(Editable editable) {
        Object[] objArr = {editable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When this call is dispatched, the edit is not published, so no suggestion query follows
        // it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7757779)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7757779);
        } else {
            // Every edit, deletions included, is published. Debounce then turns a burst of edits
            // into one query.
            this.queryInput.onNext(editable.toString());
        }
    }


    @Override
    public void onDataSet(long movieId, long userId, long ignored) {
        Object[] objArr = {Long.valueOf(movieId), Long.valueOf(userId), Long.valueOf(ignored)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11554074)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11554074);
            return;
        }
        final AskAndAnswerApi.AskSubmitParam param = new AskAndAnswerApi.AskSubmitParam();
        // Outer whitespace is trimmed from the base class text before it is sent.
        param.content = this.text.trim();
        param.movieId = movieId;
        param.userId = userId;
        // A fresh use case and subscription are made per call, so each submission is its own
        // request.
        new QaSubmitAskUseCase(SchedulerProvider.INSTANCE, QAnswerRepositoryImpl
                .getInstance(getContext()))
                .createObservable(new PageParams<>(param)).compose(RxUtils.applySchedulers())
                .subscribe(new Subscriber<Object>() {

                               @Override
                               public void onStart() {
                                   // Runs before the request starts: textSubject gets false and
                                   // the tip shows until completion or error.
                                   AskEditorBlock.this.textSubject.onNext(false);
                                   AskEditorBlock.this.showTip("提交中...");
                               }

                               @Override
                               public void onCompleted() {
                                   // Completion and error both dismiss the dialog and publish
                                   // true, undoing what onStart set.
                                   AskEditorBlock.this.dismissDialog();
                                   AskEditorBlock.this.textSubject.onNext(true);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // On failure only a snackbar appears; the text is kept for
                                   // another try.
                                   SnackbarUtils.showWithDuration(AskEditorBlock.this.getContext(), "提交失败,可能是网络存在异常", 1);
                                   AskEditorBlock.this.dismissDialog();
                                   AskEditorBlock.this.textSubject.onNext(true);
                               }

                               @Override
                               public void onNext(Object data) {
                                   // The success snackbar and onAskSubmitted happen for every
                                   // result type, before any navigation.
                                   SnackbarUtils.showWithDuration(AskEditorBlock.this.getContext(), "发布成功，已帮你邀请看过本片的用户", 1);
                                   AskEditorBlock.this.onAskSubmitted(AskEditorBlock.this.getContext(), data);
                                   // Outside an Activity nothing navigates. Inside one, the
                                   // Activity finishes even when data is not an AskSubmitResult.
                                   if (getContext() instanceof Activity) {
                                       if (data instanceof AskSubmitResult) {
                                           AskSubmitResult result = (AskSubmitResult) data;
                                           // The intent is built from the result's movieId, id and
                                           // content, with an empty string as the last argument,
                                           // and it is started before finish.
                                           Intent intent = ServiceLoaderFacade.load(AskEditorBlock.this.getContext(), QARouter.class).createMovieAnswerListIntent(result.movieId, result.id, result.content, "");
                                           ActivityLauncher.startActivitySafely(AskEditorBlock.this.getContext(), intent);
                                       }
                                       ((Activity) AskEditorBlock.this.getContext()).finish();
                                   }
                               }
                           }
                );
    }
}
