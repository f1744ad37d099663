package com.meituan.android.common.weaver.impl.utils;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The page-render debugging switch; off unless a debug build sets it. The debugger's own switches
 * (forcing every page-list check, full sampling, the ignore-view filter) stay off until its panel sets them.
 */
public class FFPDebugger {
    private static volatile boolean debug;
    private static final FFPDebugger sDebugger = new FFPDebugger();

    private static final int BORDER_WIDTH = 4;

    private volatile boolean correctFFP;
    private volatile boolean fullSample;
    private volatile boolean filterIgnore;

    public static boolean isDebug() {
        return debug;
    }

    public static FFPDebugger getFFPDebugger() {
        return sDebugger;
    }

    public boolean correctFFP() {
        return correctFFP;
    }

    public boolean isFullSample() {
        return fullSample;
    }

    public boolean filterIgnore() {
        return filterIgnore;
    }

    /**
     * While debugging, outlines in red the views whose layout shift a check has just counted.
     */
    public void highLightUnstableView(Set<View> views) {
        if (!isDebug() || views == null || views.isEmpty()) {
            return;
        }
        final List<View> copy = new ArrayList<>(views);
        highLightDoubleTreeMatch(new Runnable() {
            @Override
            public void run() {
                for (View view : copy) {
                    createBorderWithIndex(view, Color.RED, 0);
                }
            }
        });
    }

    /**
     * While debugging, runs a highlight (which draws on views) on the main thread.
     */
    public void highLightDoubleTreeMatch(Runnable highlight) {
        if (!isDebug() || highlight == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            highlight.run();
        } else {
            new Handler(Looper.getMainLooper()).post(highlight);
        }
    }

    /**
     * Draws a border of the colour over the view; the index-th border of a view lies that many
     * border widths inside the view's edge, so borders drawn one after another stay apart.
     */
    public void createBorderWithIndex(View view, int color, int index) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        int inset = BORDER_WIDTH * Math.max(index, 0);
        view.getOverlay().add(border(color, inset, inset, view.getWidth() - inset, view.getHeight() - inset));
    }

    /**
     * Draws a red box over the view's root at a position on the screen (where the view stood
     * before it shifted).
     */
    public void drawRedBoxAtStaticPosition(View view, Rect screenRect, int index) {
        if (view == null || screenRect == null) {
            return;
        }
        View root = view.getRootView();
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        int inset = BORDER_WIDTH * Math.max(index, 0);
        root.getOverlay().add(border(Color.RED, screenRect.left - location[0] + inset, screenRect.top - location[1] + inset,
                screenRect.right - location[0] - inset, screenRect.bottom - location[1] - inset));
    }

    private static GradientDrawable border(int color, int left, int top, int right, int bottom) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(BORDER_WIDTH, color);
        drawable.setBounds(left, top, right, bottom);
        return drawable;
    }
}
