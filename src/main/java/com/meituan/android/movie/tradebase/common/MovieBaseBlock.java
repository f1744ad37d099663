package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.movie.tradebase.R;

/**
 * A titled block whose content view is set together with its title.
 */
public abstract class MovieBaseBlock<T> extends MovieSimpleNavigateView<T> {

    public MovieBaseBlock(Context context) {
        super(context);
    }

    public MovieBaseBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MovieBaseBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * The content view takes over this padding when it replaces the placeholder.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        View content = findViewById(R.id.navigate_content_layout);
        if (content != null) {
            content.setPadding(left, top, right, bottom);
        }
    }

    public void setTitleAndContent(String title, View content) {
        setTitle(title);
        setContentView(content);
    }
}
