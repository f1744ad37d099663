/*
 * Stores the question and answer text per movie in a separate private SharedPreferences file. Each
 * key joins a prefix, the movie id and the user id, so different users get separate entries. init
 * must run first, since it opens sp and fixes the user id.
 */
package com.drarevel.android.business.movie.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

public class MovieMyAskAndAnswerProviderImpl implements IMovieMyAskAndAnswerProvider {


    private Context context;

    private static final String MOVIE_ASKANDANSWER__SP = "MovieMyAskAndAnswerSp";

    private SharedPreferences sp;

    private long userId;

    public MovieMyAskAndAnswerProviderImpl() {
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        sp = context.getSharedPreferences(MOVIE_ASKANDANSWER__SP, Context.MODE_PRIVATE);
        // The id is read only once, here; every later read and write uses this value even if the
        // login session changes afterward.
        userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
    }

    @Override
    public String getMyAnswer(long movieId) {
        return sp.getString("myAnswer"+ movieId + userId,"");
    }

    @Override
    public void insertMyAnswer(long movieId, String answer) {
        sp.edit().putString("myAnswer"+ movieId + userId,answer).apply();
    }

    @Override
    public String getMyAsk(long movieId) {
        return sp.getString("myAsk"+ movieId + userId,"");
    }

    @Override
    public void insertMyAsk(long movieId, String ask) {
        sp.edit().putString("myAsk"+movieId + userId,ask).apply();
    }
}
