/*
 * Contract for locally kept counters: answer and question counts per movie, and reply counts per
 * answer. Each counter can be read, overwritten or raised by one.
 */
package com.drarevel.android.business.movie.base;

import com.drarevel.android.serviceloader.IProvider;

public interface IMovieAskAndAnswerProvider extends IProvider {
    int getAnswerNum(long movieId);
    void insertAnswerNum(long movieId,int num);
    int getMovieQuestionNum(long movieId);
    void insertMovieQuestionNum(long movieId,int num);
    void increaseMovieQuestionNum(long movieId);
    void increaseAnswerNum(long movieId);
    int getAnswerReplyNum(long answerId);
    void insertAnswerReplyNum(long answerId,int num);
    void increaseAnswerReplyNum(long answerId);
}
