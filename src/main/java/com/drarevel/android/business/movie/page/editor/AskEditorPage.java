/*
 * Wraps one AskAndAnswerEditorBlock that fills the page and implements its DataSource. questionId
 * serves only to look up a stored draft; submit always posts a new question for the movie, and
 * onSubmitSuccess raises the movie's question count.
 */
package com.drarevel.android.business.movie.page.editor;

import android.content.Context;
import android.widget.FrameLayout;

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
 * Page that asks a question about a movie: one editor block whose text is sent as a new question.
 */
public class AskEditorPage extends FrameLayout implements AskAndAnswerEditorBlock.DataSource {
    public final AskAndAnswerEditorBlock editorBlock;
    private final long movieId;
    /**
     * Used only as the key for the stored draft in loadDraft.
     */
    private final long questionId;

    public AskEditorPage(Context context, AskAndAnswerEditorBlock.ValidityListener listener, long movieId, long questionId) {
        super(context);
        this.movieId = movieId;
        this.questionId = questionId;
        editorBlock = new AskAndAnswerEditorBlock.Builder(context)
                .setMinLength(6)
                .setMaxLength(30)
                .setHint("请输入问题")
                .setValidityListener(listener)
                .setDataSource(this)
                .setEditable(true)
                .build();
        addView(editorBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public String loadDraft(Context context) {
        // Whatever the provider returns for questionId becomes the editor's starting text; unlike
        // AnswerEditView, no text is handed in by the caller.
        return ServiceLoaderFacade.load(context, IMovieMyAskAndAnswerProvider.class).getMyAsk(questionId);
    }

    @Override
    public Observable submit(Context context, String text) {
        // The current user's id is read at send time and sent with the movie id; questionId plays
        // no part in the request.
        long userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
        return ServiceLoaderFacade.load(context, INetService.class)
                .create(MovieAskAndAnswerApi.class, "force_network", NetCacheTime.ZERO)
                .submitQuestion(movieId, userId, text);
    }

    @Override
    public void onSubmitSuccess(Context context, Object result) {
        ServiceLoaderFacade.load(context, IMovieAskAndAnswerProvider.class).increaseMovieQuestionNum(movieId);
    }
}
