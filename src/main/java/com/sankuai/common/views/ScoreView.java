package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A movie's score, drawn as text in the face its host gives it.
 */
public class ScoreView extends AppCompatTextView {
    public ScoreView(Context context) {
        super(context);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScore(String score) {
        setText(score);
    }
}
