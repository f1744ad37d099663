/*
 * Keeps the counters in one private SharedPreferences file, keying each value by a prefix plus the
 * id, so every movie and answer gets its own entry. Each increase reads the stored value and then
 * writes it back plus one. init must run before any other method, because it is what creates sp.
 */
package com.drarevel.android.business.movie.base;

import android.content.Context;
import android.content.SharedPreferences;

public class MovieAskAndAnswerProviderImpl implements IMovieAskAndAnswerProvider {

    private Context context;

    private static final String MOVIE_ASKANDANSWER__SP = "MovieAskAndAnswerSp";

    private SharedPreferences sp;

    public MovieAskAndAnswerProviderImpl() {
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        sp = context.getSharedPreferences(MOVIE_ASKANDANSWER__SP, Context.MODE_PRIVATE);
    }

    @Override
    public int getAnswerNum(long movieId) {
        // An id with no stored entry reads as 0, so the first increase for it stores 1.
        return sp.getInt("AnswerNum"+movieId,0);
    }

    @Override
    public void insertAnswerNum(long movieId, int num) {
        // apply writes to disk asynchronously, but the in-memory value changes at once, so an
        // immediate get already returns the new number.
        sp.edit().putInt("AnswerNum"+movieId,num).apply();
    }

    @Override
    public int getMovieQuestionNum(long movieId) {
        return sp.getInt("QuestionNum"+movieId,0);
    }

    @Override
    public void insertMovieQuestionNum(long movieId, int num) {
        sp.edit().putInt("QuestionNum"+movieId,num).apply();
    }

    @Override
    public void increaseMovieQuestionNum(long movieId) {
        // Example: a stored 4 becomes 5, and an id with no entry becomes 1.
        insertMovieQuestionNum(movieId,getMovieQuestionNum(movieId)+1);
    }

    @Override
    public void increaseAnswerNum(long movieId) {
        insertAnswerNum(movieId,getAnswerNum(movieId)+1);
    }

    @Override
    public int getAnswerReplyNum(long answerId) {
        return sp.getInt("AnswerReplyNum"+answerId,0);
    }

    @Override
    public void insertAnswerReplyNum(long answerId, int num) {
        sp.edit().putInt("AnswerReplyNum"+answerId,num).apply();

    }

    @Override
    public void increaseAnswerReplyNum(long answerId) {
        insertAnswerReplyNum(answerId,getAnswerReplyNum(answerId)+1);
    }
}
