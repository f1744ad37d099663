package com.drarevel.android.presentation.qanswer.router;

import android.content.Intent;

import com.drarevel.android.serviceloader.IProvider;

/**
 * Builds the intents of the question and answer pages; the app supplies it through
 * ServiceLoaderFacade.
 */
public interface QARouter extends IProvider {

    Intent createMovieDetailIntent(String movieId, String movieName);

    Intent createMovieAskListIntent(long movieId, String movieName);

    Intent createMovieAskEditIntent(long movieId, String movieName, long questionId);

    Intent createMovieAnswerListIntent(long movieId, long questionId, String question, String avatarUrl);

    Intent createAnswerEditIntent(long movieId, long questionId, long answerId, String question, String answer);

    Intent createMovieAnswerReplyListIntent(long answerId);
}
