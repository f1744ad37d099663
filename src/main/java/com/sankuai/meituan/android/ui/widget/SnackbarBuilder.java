/*
 * Collects a bar's looks through chained setters, then show() builds a Material Snackbar on the
 * view, applies each look that was set, and shows it. A look is applied only when it was set: text
 * and background colours by their flags, gravity when it is not -1, margins when given. The
 * builder keeps the last bar it showed so that dismiss() can take it away. A static field keeps
 * the newest bar referenced until the bar manager shows or drops it.
 */
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds a short message bar at the bottom of a view or an activity's content, in a text colour;
 * a bar may carry an icon view before its text, a background colour with rounded corners, and stay
 * until dismissed (duration -2).
 */
public class SnackbarBuilder {
    private final View view;
    private final String text;
    private final int duration;
    /**
     * colorSet tells a set colour from the default 0, since 0 is itself a valid colour int;
     * backgroundSet does the same for backgroundColor.
     */
    private int color;
    private boolean colorSet;
    /**
     * -1 means no gravity was set, and the bar then stays where Snackbar puts it.
     */
    private int gravity = -1;
    private int[] margins;
    /**
     * Used only for the background drawn when a background colour is set.
     */
    private float cornerRadius;
    private View iconView;
    private int backgroundColor;
    private boolean backgroundSet;
    /**
     * The bar from the latest show(); a second show() replaces it, so dismiss() reaches only the
     * newest one.
     */
    private Snackbar shown;
    /** A bar shown while another is up waits for it, held by the bar manager only weakly: it is kept here until it shows. */
    private static Snackbar waiting;

    public SnackbarBuilder(View view, String text, int duration) {
        this.view = view;
        this.text = text;
        this.duration = duration;
    }

    /**
     * The activity's content frame becomes the root view; when findViewById gives null, show()
     * does nothing.
     */
    public SnackbarBuilder(Activity activity, String text, int duration) {
        this(activity.findViewById(android.R.id.content), text, duration);
    }

    /** The message's text colour. */
    public SnackbarBuilder setColor(int color) {
        this.color = color;
        this.colorSet = true;
        return this;
    }

    public SnackbarBuilder setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public SnackbarBuilder setIconView(View iconView) {
        this.iconView = iconView;
        return this;
    }

    public SnackbarBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.backgroundSet = true;
        return this;
    }

    /** Takes the bar that show() put up away. */
    public void dismiss() {
        if (shown != null) {
            shown.dismiss();
            shown = null;
        }
    }

    public SnackbarBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SnackbarBuilder setMargin(int left, int top, int right, int bottom) {
        this.margins = new int[]{left, top, right, bottom};
        return this;
    }

    public void show() {
        if (view == null) {
            return;
        }
        // Duration -2 stays until dismissed, 0 is short, and any other value, such as 1 or 3000,
        // is long; a null text shows as empty.
        Snackbar snackbar = Snackbar.make(view, text == null ? "" : text, duration == -2 ? Snackbar.LENGTH_INDEFINITE : duration == 0 ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG);
        if (colorSet) {
            // The text view is looked up by the Material library's id; if the layout has no such
            // view, the colour is skipped.
            TextView message = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (message != null) {
                message.setTextColor(color);
            }
        }
        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
        // Gravity and margins change the bar's layout params in place; each is skipped when the
        // parent gives params of another type.
        if (gravity != -1 && params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
        if (margins != null && params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
        if (backgroundSet) {
            android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(cornerRadius);
            snackbar.getView().setBackground(background);
        }
        // The icon goes in at index 0 of the bar's first child group, before the message; a bar
        // without such a child gets no icon.
        if (iconView != null && snackbar.getView() instanceof ViewGroup) {
            ViewGroup bar = (ViewGroup) snackbar.getView();
            View content = bar.getChildCount() > 0 ? bar.getChildAt(0) : null;
            if (content instanceof ViewGroup) {
                ((ViewGroup) content).addView(iconView, 0);
            }
        }
        // Set before show(), so the newest bar is referenced from the moment it is made. For
        // example, show A then B: waiting is B, A's onShown sees that waiting is not A, and B
        // stays held until B itself shows or is dismissed.
        waiting = snackbar;
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar bar) {
                if (waiting == bar) {
                    waiting = null;
                }
            }

            @Override
            public void onDismissed(Snackbar bar, int event) {
                // A bar dismissed before it ever showed must also release the static reference, so
                // dismissal runs the same check.
                onShown(bar);
            }
        });
        snackbar.show();
        shown = snackbar;
    }
}
