/*
 * Stores a float score per book and logged-in user in a private SharedPreferences file, keyed
 * score_type plus book id plus the user id read on each call.
 */
package com.sankuai.movie.movie.bookdetail.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

public class MyBookScoreProviderImpl implements IMyBookScoreProvider {
    public static final String BOOK_LOCAL_SCORE_SP = "book_local_score_sp";
    public static final String SCORE_TYPE = "score_type";
    public Context context;
    public SharedPreferences sp;

    @Override
    public void init(Context app) {
        this.context = app.getApplicationContext();
        this.sp = app.getSharedPreferences("book_local_score_sp", Context.MODE_PRIVATE);
    }

    private long getUserId(Context context) {
        return ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
    }

    @Override
    public void insertBookScore(long bookId, float score) {
        // apply queues the disk write asynchronously; a later getBookScore in the same process
        // still sees the new value.
        this.sp.edit().putFloat(SCORE_TYPE + bookId + getUserId(this.context), score).apply();
    }

    @Override
    public float getBookScore(long bookId) {
        // Returns 0.0f when no score was saved, so an unsaved score reads the same as a stored 0.
        return this.sp.getFloat(SCORE_TYPE + bookId + getUserId(this.context), 0.0f);
    }
}
