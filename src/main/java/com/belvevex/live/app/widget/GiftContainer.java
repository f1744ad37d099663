/*
 * A LinearLayout built from XML attributes that also implements Runnable, with an empty run body.
 */
package com.belvevex.live.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GiftContainer extends LinearLayout implements Runnable {
    public GiftContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void run() {
    }
}
