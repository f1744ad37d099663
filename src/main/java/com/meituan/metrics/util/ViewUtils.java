/*
 * Reads view geometry and touch coordinates for metrics: scroll offsets, screen and
 * parent-relative positions, and raw touch points. It also decides whether a view counts as
 * scrollable, combining widget type, runtime scroll or first-child translation, and a web-view
 * check gated by page tags from PageTagUtils. getScrollOffset and isScrollable share the
 * translation test through hasTranslation. Tag reads and writes are wrapped so failures are logged
 * rather than thrown.
 */
package com.meituan.metrics.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import com.dianping.networklog.Logan;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * view scroll offset
     */
    public static Point getScrollOffset(View view) {

        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 6019606)) {
            return (Point) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 6019606);
        }

        // Remains (0, 0) if a ScrollingView throws while computing its offsets.
        Point offset = new Point(0, 0);

        // Branch order matters because a view takes the first branch it matches; a ListView whose
        // first child is translated reports that translation, not its position.
        if (view instanceof ScrollView) {
            offset = new Point(((ScrollView) view).getScrollX(), ((ScrollView) view).getScrollY());

        } else if (view instanceof ScrollingView) {
            try {
                offset = new Point(((ScrollingView) view).computeHorizontalScrollOffset(),
                        ((ScrollingView) view).computeVerticalScrollOffset());
            } catch (Throwable e) {
                Logan.w("ViewUtils , computeHorizontalScrollOffset " + e.getLocalizedMessage(), 3);
            }
        } else if (hasTranslation(view)) {
            // 以第一个子 View 的平移量作为偏移
            if (view instanceof ViewGroup) {
                // Translations are floats, and the int cast truncates toward zero, so -12.7
                // becomes -12.
                View childAt = ((ViewGroup) view).getChildAt(0);
                if (childAt != null) {
                    offset = new Point((int) childAt.getTranslationX(), (int) childAt.getTranslationY());
                }
            }
        } else if (view instanceof ListView) {
            // ListView 以第一个可见位置作为偏移
            int position = ((ListView) view).getFirstVisiblePosition();
            // The units here are item positions, not pixels: a first visible item of 7 gives (7,
            // 7).
            offset = new Point(position, position);
        } else {
            // For other views, their own scrollX and scrollY in pixels.
            offset = new Point(view.getScrollX(), view.getScrollY());
        }

        return offset;

    }

    public static Point getLocationOnScreen(View r) {
        if (PatchProxy.isSupport(new Object[]{r}, null, ViewUtils.changeQuickRedirect,
                7761891)) {
            return (Point) PatchProxy.accessDispatch(
                    new Object[]{r}, null,
                    ViewUtils.changeQuickRedirect,
                    7761891);

        }
        // getLocationOnScreen fills the array as [x, y] in screen coordinates.
        int[] location = new int[2];
        r.getLocationOnScreen(location);
        return new Point(location[0], location[1]);
    }

    public static Point getViewPosition(View r) {
        if (PatchProxy.isSupport(new Object[]{r}, null, ViewUtils.changeQuickRedirect,
                5987140)) {
            return (Point) PatchProxy.accessDispatch(
                    new Object[]{r}, null,
                    ViewUtils.changeQuickRedirect,
                    5987140);
        }
        // Left and top are relative to the parent, not to the screen.
        return new Point(r.getLeft(), r.getTop());
    }

    public static PointF getRawPoint(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, null, changeQuickRedirect, 16162007)) {
            return (PointF) PatchProxy.accessDispatch(
                    new Object[]{motionEvent}, null, changeQuickRedirect, 16162007);
        }

        // Raw coordinates are in screen space, independent of which view received the event.
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();

        return new PointF(x, y);
    }


    public static boolean isScrollable(Activity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{activity, view}, null, changeQuickRedirect, 11147415)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{activity, view}, null, changeQuickRedirect, 11147415);
        }

        // Any non-ViewGroup is rejected first, even if it has scrolled; WebView passes this gate
        // because it is a ViewGroup subclass.
        if (!(view instanceof ViewGroup)) {
            return false;
        }

        // Short-circuiting runs the cheap type tests before the state checks and before the page
        // lookups in isWebView.
        return view instanceof ScrollingView ||
                view instanceof ListView ||
                view instanceof ScrollView ||
                view instanceof ViewPager ||
                view instanceof HorizontalScrollView ||
                hasTranslation(view) ||
                hasScrolled(view) ||
                isWebView(activity, view);
    }

    public static boolean isWebView(Activity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{activity, view}, null, changeQuickRedirect, 11041494)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{activity, view}, null, changeQuickRedirect, 11041494);
        }

        // Page gate: no view counts as a web view unless PageTagUtils marks the activity as a
        // web-view page or a Knb one.
        boolean isKnbFragment = PageTagUtils.isKnbWebViewActivity(activity);

        if (!PageTagUtils.isWebViewPage(activity) && !isKnbFragment) {
            return false;
        }

        if (view instanceof WebView) {
            return true;
        } else {
            // 查找继承自 MTWebView 的子类
            Class clazz = view.getClass();
            Class superClazz;
            do {
                // Matches by class name, so no compile-time reference to MTWebView is needed. Only
                // ancestors are compared, never the view's own class, and the climb stops at
                // Object, whose superclass is null.
                superClazz = clazz.getSuperclass();
                if (superClazz == null) {
                    break;
                }

                if ("com.meituan.mtwebkit.MTWebView".equals(superClazz.getName())) {
                    return true;
                }

                clazz = superClazz;
            } while (true);

            return false;
        }
    }

    private static boolean hasTranslation(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 11718801)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 11718801);
        }
        // Only the first child is examined, and a nonzero translation on either axis counts.
        if (view instanceof ViewGroup) {
            View childAt = ((ViewGroup) view).getChildAt(0);
            if (childAt != null) {
                if (childAt.getTranslationX() != 0 || childAt.getTranslationY() != 0) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean hasScrolled(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 3574810)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 3574810);
        }

        // A null view gives false.
        if (view != null) {
            return view.getScrollY() != 0 || view.getScrollX() != 0;
        }

        return false;
    }

    public static Object getTag(View view, int key) {
        if (PatchProxy.isSupport(new Object[]{view, key}, null, changeQuickRedirect, 5261000)) {
            return PatchProxy.accessDispatch(new Object[]{view, key}, null, changeQuickRedirect, 5261000);
        }

        Object tag = null;
        // A null view yields null without attempting a read.
        if (view != null) {
            try {
                tag = view.getTag(key);
            } catch (Throwable e) {
                // The logging is guarded too, so nothing thrown by the read or by its logging
                // escapes getTag.
                try {
                    XLog.i("ViewUtils", "getTag error: " + e.getMessage());
                } catch (Throwable t) {
                }
            }
        }
        return tag;
    }

    public static void setTag(View view, int key, Object tag) {
        if (PatchProxy.isSupport(new Object[]{view, key, tag}, null, changeQuickRedirect, 3044191)) {
            PatchProxy.accessDispatch(new Object[]{view, key, tag}, null, changeQuickRedirect, 3044191);
            return;
        }

        if (view != null) {
            try {
                // View.setTag(int, Object) throws IllegalArgumentException for keys that are not
                // application resource ids; that exception is caught and logged here, and the tag
                // is left unset.
                view.setTag(key, tag);
            } catch (Throwable e) {
                XLog.i("ViewUtils", "setTag error: " + e.getMessage());
            }
        }
    }
}
