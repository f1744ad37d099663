/*
 * A view whose height follows the window's top inset, so it can sit in the space behind the status
 * bar. Insets arrive through the WindowInsetsCompat listener on newer systems or through
 * fitSystemWindows on older ones, and both paths go through setInsets. setInsets swaps a zero top
 * for the status bar height, and it changes the layout height only when the insets differ from the
 * last ones stored. A new inset pass is requested whenever the view is attached to a window.
 */
package com.sankuai.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.drarevel.utils.DimensionUtils;

public class DrawInsetStatusBar extends View {
    /**
     * Last applied insets, used to skip layout changes when nothing has changed.
     */
    private Rect insets;

    public DrawInsetStatusBar(Context context) {
        this(context, null);
    }

    public DrawInsetStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawInsetStatusBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawInsetStatusBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setup();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Insets are dispatched only to attached views, so a new pass is requested here.
        requestInsets();
    }

    private void setup() {
        insets = new Rect();
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // 7: status bars, navigation bars and caption bar
                Insets statusInsets = insets.getInsets(7);
                // A fresh Rect is passed because setInsets may rewrite its top field.
                setInsets(new Rect(statusInsets.left, statusInsets.top, statusInsets.right, statusInsets.bottom));
                return insets;
            }
        });
    }

    private void requestInsets() {
        // API 20 and up use requestApplyInsets, API 19 uses requestFitSystemWindows, and older
        // versions request nothing.
        if (Build.VERSION.SDK_INT >= 20) {
            requestApplyInsets();
        } else if (Build.VERSION.SDK_INT >= 19) {
            requestFitSystemWindows();
        }
    }

    @Override
    public boolean fitSystemWindows(Rect newInsets) {
        // setInsets changes newInsets in place, so super receives the adjusted top value.
        setInsets(newInsets);
        return super.fitSystemWindows(newInsets);
    }

    private void setInsets(Rect newInsets) {
        // A zero top inset is replaced by the status bar height, so the bar never collapses to
        // zero height.
        newInsets.top = newInsets.top == 0 ? DimensionUtils.getStatusBarHeight() : newInsets.top;
        if (!insets.equals(newInsets)) {
            insets.set(newInsets);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                // Only the top inset sets the height; the left, right and bottom values are only
                // used for the change check.
                lp.height = newInsets.top;
                setLayoutParams(lp);
            }
        }
    }
}
