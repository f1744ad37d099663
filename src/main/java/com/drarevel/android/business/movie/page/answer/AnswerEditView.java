/*
 * Builds a vertical layout with the question text above an AskAndAnswerEditorBlock and implements
 * that block's DataSource. loadDraft supplies the editor's starting text, submit builds the send
 * request and onSubmitSuccess updates the question's answer count. In each of them answerId
 * decides between editing an existing answer and creating a new one.
 */
package com.drarevel.android.business.movie.page.answer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.business.movie.api.MovieAskAndAnswerApi;
import com.drarevel.android.business.movie.base.IMovieAskAndAnswerProvider;
import com.drarevel.android.business.movie.base.IMovieMyAskAndAnswerProvider;
import com.drarevel.android.business.movie.block.askAndAnswerEditor.AskAndAnswerEditorBlock;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;

/**
 * Page that answers a question: the question on top, an editor below. An answer id other than 0
 * edits that answer, else a new answer is sent.
 */
public class AnswerEditView extends LinearLayout implements AskAndAnswerEditorBlock.DataSource {
    public final AskAndAnswerEditorBlock editorBlock;
    private final long movieId;
    private final long questionId;
    private final long answerId;
    /**
     * Answer text handed in by the caller; when it is non-empty it takes precedence over any
     * stored draft.
     */
    private final String answer;

    public AnswerEditView(Context context, AskAndAnswerEditorBlock.ValidityListener listener, long movieId, long questionId, long answerId, String question, String answer) {
        super(context);
        this.movieId = movieId;
        this.questionId = questionId;
        this.answerId = answerId;
        this.answer = answer;
        setOrientation(VERTICAL);
        TextView questionView = new TextView(context);
        questionView.setText(question);
        addView(questionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editorBlock = new AskAndAnswerEditorBlock.Builder(context)
                .setMinLength(5)
                .setMaxLength(2000)
                .setHint("请输入回答")
                .setValidityListener(listener)
                .setDataSource(this)
                .setEditable(true)
                .build();
        addView(editorBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public String loadDraft(Context context) {
        // Draft order: the text handed in, else empty for a new answer (answerId 0), else the
        // stored copy of answer answerId from the provider.
        if (!TextUtils.isEmpty(answer)) {
            return answer;
        }
        if (answerId == 0) {
            return "";
        }
        return ServiceLoaderFacade.load(context, IMovieMyAskAndAnswerProvider.class).getMyAnswer(answerId);
    }

    @Override
    public Observable submit(Context context, String text) {
        long userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
        MovieAskAndAnswerApi api = ServiceLoaderFacade.load(context, INetService.class)
                .create(MovieAskAndAnswerApi.class, "force_network", NetCacheTime.ZERO);
        // For example, answerId 0 sends submitAnswer with the movie and question ids, while
        // answerId 88 sends submitExistAnswer for answer 88 alone.
        return answerId != 0 ? api.submitExistAnswer(userId, answerId, text) : api.submitAnswer(movieId, userId, questionId, text);
    }

    @Override
    public void onSubmitSuccess(Context context, Object result) {
        // Only a new answer raises the question's answer count; an edit leaves the count as it
        // was.
        if (answerId == 0) {
            ServiceLoaderFacade.load(context, IMovieAskAndAnswerProvider.class).increaseAnswerNum(questionId);
        }
    }
}
