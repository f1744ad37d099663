package com.meituan.android.mrn.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;

/**
 * View tree helpers of the MRN components: scroll checks, descendant bounds and the hosts a view
 * sits in.
 */
public final class ViewGroupUtils {

    private ViewGroupUtils() {
    }

    // With the RecyclerView option on, a RecyclerView is judged by its scroll offset and range
    public static boolean canScrollVertically(View view, int direction, boolean recyclerViewOpt) {
        if (recyclerViewOpt && view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            int offset = recyclerView.computeVerticalScrollOffset();
            int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
            return direction < 0 ? offset > 0 : offset < range;
        }
        return view.canScrollVertically(direction);
    }

    // The view itself or its first descendant, depth first, that takes part in nested scrolling
    public static View findScrollingChild(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = findScrollingChild(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    // The bounds of descendant in parent's coordinates
    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        parent.offsetDescendantRectToMyCoords(descendant, out);
    }

    // The fragment manager of the activity the view is shown in, or null
    public static FragmentManager getFragmentManager(View view) {
        Context context = view.getContext();
        Activity activity = context instanceof ReactContext ? ((ReactContext) context).getCurrentActivity() : null;
        while (activity == null && context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
    }

    // The nearest ReactRootView above the view, or null
    public static ReactRootView getReactRootView(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof ReactRootView)) {
            parent = parent.getParent();
        }
        return (ReactRootView) parent;
    }
}
