/*
 * Keeps the comment editor's change mark and its length counter in step with the text as it is
 * typed.
 */
package com.sankuai.movie.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Notes an edit of the comment and shows its length against the limit, like "12/300".
 */
final class ContentTextWatcher implements TextWatcher {
    private final CommentEditorActivity activity;

    ContentTextWatcher(CommentEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CommentEditorActivity.markContentChanged(activity, s.toString());
        // Counts every character, spaces included; "ab " counts 3.
        activity.wordCount = s.length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged, so it shows the count just stored.
        activity.wordsCounter.setText(String.valueOf(activity.wordCount) + activity.wordLimitSuffix);
    }
}
