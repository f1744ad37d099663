/*
 * Contract for saving and reading back the text of a question and an answer, stored per movie id.
 */
package com.drarevel.android.business.movie.base;

import com.drarevel.android.serviceloader.IProvider;

public interface IMovieMyAskAndAnswerProvider extends IProvider {
     String getMyAnswer(long movieId);
     void insertMyAnswer(long movieId,String answer);
     String getMyAsk(long movieId);
     void insertMyAsk(long movieId,String ask);
}
