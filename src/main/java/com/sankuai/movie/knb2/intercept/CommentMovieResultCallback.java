package com.sankuai.movie.knb2.intercept;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Hands the result of the comment screen, opened from the page at url, back to the scheme handler.
 */
public final class CommentMovieResultCallback implements ActivityResultCallback {
    public final DrarevelSchemeHandler handler;
    public final String key;
    public final AppCompatActivity activity;
    public final String url;

    public CommentMovieResultCallback(DrarevelSchemeHandler handler, String key, AppCompatActivity activity, String url) {
        this.handler = handler;
        this.key = key;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onActivityResult(Object result) {
        DrarevelSchemeHandler.dispatchCommentMovieResult(this.handler, this.key, this.activity, this.url, (ActivityResult) result);
    }
}
