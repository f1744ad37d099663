package com.meituan.android.yoda.model.behavior.tool;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Finds the view that takes a touch that went down in a window: the deepest pressed view under the
 * window's root (the view that the touch pressed), else the focused one, else the root.
 */
public class ConsumerFinder {

    public static WeakReference<View> sLastTarget;

    public static View findTargetView(View root) {
        if (root == null) {
            return null;
        }
        View target = findPressed(root);
        if (target == null) {
            target = root.findFocus();
        }
        if (target == null) {
            target = root;
        }
        sLastTarget = new WeakReference<>(target);
        return target;
    }

    public static View getLastTarget() {
        WeakReference<View> ref = sLastTarget;
        return ref == null ? null : ref.get();
    }

    private static View findPressed(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findPressed(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isPressed() ? view : null;
    }

    public static void recycle() {
        sLastTarget = null;
    }
}
