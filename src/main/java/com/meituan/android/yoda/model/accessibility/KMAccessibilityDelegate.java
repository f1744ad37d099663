/*
 * Logs accessibility events for a whole view hierarchy by installing one shared delegate on every
 * non-gone view under a root. The constructor keeps the root only weakly and registers a global
 * layout listener. On every layout pass the listener walks the tree again, so views added since
 * the last pass are covered too. sendAccessibilityEvent keeps the default dispatch and then writes
 * a trace line for each event.
 */
package com.meituan.android.yoda.model.accessibility;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meituan.android.yoda.util.MFLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

@Deprecated
public class KMAccessibilityDelegate extends View.AccessibilityDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = KMAccessibilityDelegate.class.getSimpleName();
    /**
     * Set true after the first layout-pass walk that finishes without throwing; a walk that throws
     * leaves it unchanged and may leave part of the tree without the delegate.
     */
    public boolean mInstalled;
    /**
     * Weak so this delegate does not by itself keep the root alive. It stays null when the
     * constructor got a null root or a root with no observer, and then no listener is registered
     * and nothing is ever installed.
     */
    public WeakReference<View> mRootView;
    public ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    public KMAccessibilityDelegate(View rootView) {
        Object[] objArr = {rootView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "056ce6d3a00ec2b7208fdb82dea82d5d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "056ce6d3a00ec2b7208fdb82dea82d5d");
            return;
        }
        this.mInstalled = false;
        this.mRootView = null;
        this.mOnGlobalLayoutListener = null;
        if (rootView != null && rootView.getViewTreeObserver() != null) {
            this.mRootView = new WeakReference<>(rootView);
            this.mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    View currentRoot;
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            "88ee06dbd51be42ae17ef5d95d1f6fd1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                "88ee06dbd51be42ae17ef5d95d1f6fd1");
                        return;
                    }
                    if (KMAccessibilityDelegate.this.mRootView == null) {
                        currentRoot = null;
                    } else {
                        currentRoot = KMAccessibilityDelegate.this.mRootView.get();
                    }
                    // The walk is skipped once the root has been collected or its observer is no
                    // longer alive.
                    if (currentRoot != null && currentRoot.getViewTreeObserver() != null
                            && currentRoot.getViewTreeObserver().isAlive()) {
                        try {
                            KMAccessibilityDelegate.this.installAccessibilityDelegate(currentRoot);
                            if (!KMAccessibilityDelegate.this.mInstalled) {
                                KMAccessibilityDelegate.this.mInstalled = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.mOnGlobalLayoutListener);
        }
    }

    private void installAccessibilityDelegate(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                "cb0cde362ac33abe86cf55dfbb3198f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                    "cb0cde362ac33abe86cf55dfbb3198f0");
        } else if (view != null) {
            // The same instance becomes the delegate of the root and of every visited descendant,
            // replacing any delegate those views had.
            view.setAccessibilityDelegate(this);
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;
                int childCount = parent.getChildCount();
                // Recursion goes as deep as the view tree, and the child count is read once before
                // the loop.
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    // Gone children and their subtrees are skipped, but invisible
                    // ones still get the delegate.
                    if (child.getVisibility() != View.GONE) {
                        installAccessibilityDelegate(child);
                    }
                }
            }
        }
    }

    @Override // android.view.View.AccessibilityDelegate
    public void sendAccessibilityEvent(View host, int eventType) {
        if (PatchProxy.isSupport(new Object[]{host, Integer.valueOf(eventType)}, this, changeQuickRedirect, false,
                "78e72da7c5304979e240b0e679e36a7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host, Integer.valueOf(eventType)}, this, changeQuickRedirect,
                    false, "78e72da7c5304979e240b0e679e36a7d");
            return;
        }
        // Calling super first keeps the platform's default event handling; the logging below only
        // adds a trace.
        super.sendAccessibilityEvent(host, eventType);
        String eventTypeValue = String.valueOf(eventType);
        // Four event types get fixed Chinese labels; any other type is logged as its decimal
        // value, so type 2 logs as "2".
        if (eventType == 1) {
            eventTypeValue = "点击";
        } else if (eventType == 8) {
            eventTypeValue = "获得焦点";
        } else if (eventType == 8192) {
            eventTypeValue = "内容改变";
        } else if (eventType == 4096) {
            eventTypeValue = "滚动";
        }
        MFLog.t(TAG, "sendAccessibilityEvent,view:" + host + ",eventType:" + eventTypeValue);
    }
}
