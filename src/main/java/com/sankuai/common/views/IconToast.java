/*
 * Builds a toast whose custom view is a vertical, centred layout holding an ImageView over a
 * TextView, shown in the middle of the screen. make resolves the text resource, setIconSize can
 * resize the icon before show, and show displays the same Toast each time it is called.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast showing an icon above its text, centred on the screen.
 */
public class IconToast {
    private final Toast toast;
    private final ImageView iconView;

    private IconToast(Context context, int iconRes, CharSequence text, int duration) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageResource(iconRes);
        layout.addView(iconView);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * The text is looked up from its resource here; the icon stays a resource id.
     */
    public static IconToast make(Context context, int iconRes, int textRes, int duration) {
        return new IconToast(context, iconRes, context.getString(textRes), duration);
    }

    /**
     * Replaces the icon's layout params in pixels and returns this, so it can be chained between
     * make and show.
     */
    public IconToast setIconSize(int width, int height) {
        iconView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return this;
    }

    public void show() {
        toast.show();
    }
}
