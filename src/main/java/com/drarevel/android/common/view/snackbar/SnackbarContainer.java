/*
 * Shows one view in a floating layout added to a FrameLayout above a given view, then removes it
 * after the set duration. All timing goes through one main-thread Handler, and the same hide
 * runnable is posted and cancelled, so a new show restarts the timer. Configure content, gravity,
 * duration and cancelable before show, since gravity is read only when the layout is added.
 */
package com.drarevel.android.common.view.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

/**
 * 承载一条 Snackbar 的内容 View：挂到给定 View 所在的最近一个 FrameLayout 上，
 * 按时长显示后移除。时长 -1 为短（1.5 秒），0 为长（2.75 秒），-2 为一直显示，正数为毫秒。
 */
public class SnackbarContainer {

    /**
     * Bound to the main looper, so the delayed hide always runs on the UI thread, whatever thread
     * show is called from.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ViewGroup parent;
    private final FrameLayout layout;
    private View contentView;
    private boolean cancelable;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int duration = -1;
    private Runnable onDismissAction;
    /**
     * One instance kept so that removeCallbacks can cancel exactly the hide that was posted.
     */
    private final Runnable hideRunnable = this::hide;

    public SnackbarContainer(View view, boolean matchParentWidth) {
        // May be null when no FrameLayout sits above the view; show then does nothing.
        this.parent = findParent(view);
        this.layout = new FrameLayout(view.getContext());
        this.layout.setLayoutParams(new FrameLayout.LayoutParams(
                matchParentWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap hides the snackbar only if setCancelable(true) was called.
        this.layout.setOnClickListener(v -> {
            if (cancelable) {
                hide();
            }
        });
    }

    /**
     * Walks up from the view itself: returns the window's content FrameLayout if found, otherwise
     * the outermost FrameLayout met, since fallback is overwritten at each level, or null if there
     * is none.
     */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }

    public void setContentLayout(int layoutRes) {
        setContentView(LayoutInflater.from(layout.getContext()).inflate(layoutRes, layout, false));
    }

    public void setContentView(View view) {
        // Only one content view is kept; an earlier one is removed first.
        layout.removeAllViews();
        this.contentView = view;
        layout.addView(view);
    }

    public View getContentView() {
        return contentView;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOnDismissAction(Runnable action) {
        this.onDismissAction = action;
    }

    public boolean isShown() {
        // Shown means the layout is attached to a parent, so show and hide can be called
        // repeatedly.
        return layout.getParent() != null;
    }

    public void show() {
        if (parent == null) {
            return;
        }
        if (!isShown()) {
            // The layout params set in the constructor are FrameLayout.LayoutParams, which makes
            // this cast hold.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            params.gravity = gravity;
            parent.addView(layout, params);
        }
        // Cancels any pending hide, so showing again restarts the timer.
        HANDLER.removeCallbacks(hideRunnable);
        if (duration != -2) {
            // Example: 3000 gives 3000 ms, 0 gives 2750 ms, and -1 or any other negative besides
            // -2 gives 1500 ms; -2 posts nothing and stays until hidden.
            HANDLER.postDelayed(hideRunnable, duration > 0 ? duration : duration == 0 ? 2750 : 1500);
        }
    }

    public void hide() {
        // Cancelled even when not shown, so no stale hide runs later.
        HANDLER.removeCallbacks(hideRunnable);
        if (!isShown()) {
            return;
        }
        ((ViewGroup) layout.getParent()).removeView(layout);
        // The dismiss action runs only when the layout was actually removed.
        if (onDismissAction != null) {
            onDismissAction.run();
        }
    }

    public void hideAnimated(boolean animate) {
        // Without animation, or when not shown, this is a plain hide.
        if (!animate || !isShown()) {
            hide();
            return;
        }
        layout.animate().alpha(0f).setDuration(200).withEndAction(() -> {
            // Alpha is reset before removal, so the next show is visible.
            layout.setAlpha(1f);
            hide();
        }).start();
    }

    /**
     * 底部让出系统栏所占的高度
     */
    public void applyWindowInsets(WindowInsetsCompat insets) {
        // Only the bottom padding changes, set to the system window inset so the content clears
        // the system bars.
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(),
                insets.getSystemWindowInsetBottom());
    }
}
