package com.belvevex.live.lib.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The live module's text field, as its layouts name it.
 */
public class GEditText extends EditText {

    public GEditText(Context context) {
        super(context);
    }

    public GEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
