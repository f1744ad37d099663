/*
 * Gives the view an oval outline that matches its current bounds and clips the drawing to it, so a
 * square view shows a circle and a wider one an ellipse.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view clipped to a circle: the recommended account's avatar. */
public class PassportRoundImageView extends AppCompatImageView {
    public PassportRoundImageView(Context context) {
        this(context, null);
    }

    public PassportRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline shapes only the shadow, and the image would still draw to the
        // full rectangle.
        setClipToOutline(true);
    }
}
