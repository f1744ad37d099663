package com.sankuai.movie.community;

import android.widget.TextView;

import rx.functions.Action1;

public final class TextBinder implements Action1 {
    public final TextView textView;

    public TextBinder(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void call(Object obj) {
        this.textView.setText((CharSequence) obj);
    }
}
