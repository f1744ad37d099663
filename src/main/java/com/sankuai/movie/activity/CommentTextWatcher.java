/*
 * Keeps the comment screen's word count and counter hint in step with the text as it is typed.
 */
package com.sankuai.movie.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the comment's characters, leaving out the spaces around it, and shows the counter's
 * hint.
 */
final class CommentTextWatcher implements TextWatcher {
    private final CinemaCommentActivity activity;

    CommentTextWatcher(CinemaCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change, even one of spaces only, marks the comment edited.
        CinemaCommentActivity.markEdited(activity, true);
        activity.wordCount = s.toString().trim().length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged, so the hint reads the count just stored.
        activity.wordsCounter.setText(CinemaCommentActivity.getWordsHint(activity));
    }
}
