package com.belvevex.live.app.sdk.ui.web;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The live web page's window set-up once its views stand: the page's content keeps to the part of
 * the window that the soft keyboard leaves visible, so a web form's field stays in view while typing.
 */
public final class WebViewSetup {

    private WebViewSetup() {
    }

    public static void apply(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        final View child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                child.getWindowVisibleDisplayFrame(visible);
                int height = visible.bottom - visible.top;
                if (height <= 0 || height == lastHeight) {
                    return;
                }
                lastHeight = height;
                ViewGroup.LayoutParams params = child.getLayoutParams();
                int full = child.getRootView().getHeight();
                params.height = full - height > full / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
                child.requestLayout();
            }
        });
    }
}
