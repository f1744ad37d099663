/*
 * Contract for building the Intents that open the question editor, the answer editor, the
 * question, answer and reply lists, and login. Only the two editor builders take a Context; the
 * list and login builders take at most an id.
 */
package com.drarevel.android.business.movie.base;

import android.content.Context;
import android.content.Intent;

import com.drarevel.android.serviceloader.IProvider;

public interface IMovieAskAndAnswerRouter extends IProvider {

    public static final int MOVIE_DETAIL_FOR_RESULT_ASK_AND_ANSWER = 516;

    Intent createMovieAskEditIntent(Context context, long userId, long movieId);

    Intent createAnswerEditIntent(Context context, long userId, long movieId, long questionId, String type, String questionContent);

    Intent createMovieAskListIntent(long movieId);

    Intent createMovieAnswerListIntent(long questionId);

    Intent createLoginIntent();

    Intent createMovieAnswerReplyListIntent(long answerId);
}
