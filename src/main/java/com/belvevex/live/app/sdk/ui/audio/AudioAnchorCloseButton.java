/*
 * An ImageButton subclass whose three constructors each call a shared init hook with an empty
 * body, so it behaves like a plain ImageButton.
 */
package com.belvevex.live.app.sdk.ui.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class AudioAnchorCloseButton extends ImageButton {
    public AudioAnchorCloseButton(Context context) {
        super(context);
        init();
    }

    public AudioAnchorCloseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioAnchorCloseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }
}
