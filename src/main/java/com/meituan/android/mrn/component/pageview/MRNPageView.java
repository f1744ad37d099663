/*
 * Hosts a Fragment built from a page URL inside a React Native view and reports its load status,
 * size changes and close interception to JavaScript as PageStatusEvents. setPageUrl removes the
 * old fragment, creates a new one and adds it either to an inner FrameLayout container or under
 * this view's own id. If that container cannot yet be found under the ReactRootView, the add is
 * deferred through pendingAttach and retried when the view is attached to the window. onAppear and
 * onDisappear show and hide the fragment, and a bitmap snapshot covers the page while it is
 * hidden. Layout requests are turned into a posted measure and layout pass that emits
 * onChangeHeight whenever the measured size differs from the last one reported.
 */
package com.meituan.android.mrn.component.pageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.RootViewUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.PixelUtil;
import com.meituan.android.mrn.component.bottomSheet.BottomSheetChild;
import com.meituan.android.mrn.component.utils.ViewGroupUtils;
import com.meituan.android.mrn.holder.BoxExtensionHolder;
import com.sankuai.meituan.android.knb.listener.OnFinishHandler;

public final class MRNPageView extends FrameLayout implements BottomSheetChild, PageStatusListener {
    /**
     * Last URL accepted by setPageUrl, so that repeating the same URL does not rebuild the
     * fragment.
     */
    public String pageUrl;
    public Fragment fragment;
    public boolean forceHeight;
    /**
     * True lets touches flow normally; when false, each ACTION_DOWN inside a React root view also
     * tells React Native that a native gesture has started.
     */
    public boolean motionEventBubbling = true;

    /**
     * Set when attachFragment cannot find its container yet; attachStateListener reads and clears
     * it once the view is attached to a window.
     */
    public boolean pendingAttach = false;
    /**
     * Cached by getFragmentManager; stays null until a lookup succeeds, so a failed lookup is
     * tried again on the next call.
     */
    public FragmentManager fragmentManager = null;
    /**
     * Start at -1 so the first layout pass always reports a size, since a measured size is never
     * negative.
     */
    public int lastHeight = -1, lastWidth = -1;

    /**
     * Added after the inner container, so FrameLayout draws it on top of the fragment's views
     * while it is visible.
     */
    public ImageView snapshotImage;
    public boolean interceptInnerContainerCloseEvent = false;

    /**
     * containerId stays -1 when no inner container was created, and getContainerId then falls back
     * to getId().
     */
    public boolean hasContainerLayout = false;
    public int containerId = -1;

    public MRNPageView(ThemedReactContext context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // The assignment inside the condition records whether the inner container exists; it is
        // created only in a React context and only when the extension holder enables container
        // layout.
        if (isReactContext() && (hasContainerLayout = BoxExtensionHolder.getInstance().isContainerLayoutEnabled())) {
            FrameLayout contentView = new FrameLayout(context);
            // A fresh id lets attachFragment find this particular container with findViewById from
            // the root view, and keeps the fragment tag distinct from other page views.
            containerId = MRNPageViewUtils.nextViewId();
            contentView.setId(containerId);
            this.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Registered at construction so that a deferred attach can run on the first window attach.
        this.addOnAttachStateChangeListener(attachStateListener);

        snapshotImage = new ImageView(getContext());
        addView(snapshotImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        snapshotImage.setVisibility(GONE);
    }

    /**
     * A null or empty URL, or the URL already shown, is ignored. For example, setting "a" then "a"
     * again builds one fragment, while a later "b" removes the "a" fragment and adds a new one.
     */
    public final void setPageUrl(String pageUrl) {
        if (getContext() == null) {
            return;
        }
        if (!TextUtils.isEmpty(pageUrl) && !pageUrl.equals(this.pageUrl)) {
            this.pageUrl = pageUrl;

            // Must run before createFragment replaces the fragment field, otherwise the old
            // fragment would stay in the manager with no reference left to remove it.
            detachFragment();
            fragment = createFragment(pageUrl);
            attachFragment();
        }
    }

    public final void setForceHeight(boolean forceHeight) {
        this.forceHeight = forceHeight;
    }

    public final void setMotionEventBubbling(boolean bubbling) {
        this.motionEventBubbling = bubbling;
    }

    /**
     * The handler reads the flag each time it fires, so later changes take effect; this call also
     * installs the handler if the current fragment supports it.
     */
    public final void setInterceptInnerContainerCloseEvent(boolean interceptInnerContainerCloseEvent) {
        this.interceptInnerContainerCloseEvent = interceptInnerContainerCloseEvent;
        registerInterceptListener();
    }

    public final void onAppear() {
        showFragment();
    }

    public final void onDisappear() {
        hideFragment();
    }

    /**
     * Lazily finds the FragmentManager for this view and caches it; callers return early on null.
     */
    private FragmentManager getFragmentManager() {
        if (fragmentManager == null) {
            long start = System.currentTimeMillis();
            //缓存FragmentManager
            fragmentManager = ViewGroupUtils.getFragmentManager(MRNPageView.this);
            long duration = System.currentTimeMillis() - start;
            StringBuilder message = new StringBuilder();
            message.append("ViewGroupUtils.getFragmentManager costTime:").append(duration).append("ms");
        }
        return fragmentManager;
    }

    /**
     * Only a resumed fragment is hidden. Its last frame is captured into snapshotImage before the
     * hide, so the area shows a still image instead of going blank; any screenshot failure is
     * swallowed so the hide still happens.
     */
    private void hideFragment() {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        if (fragment.isResumed()) {
            try {
                Bitmap bitmap = takeScreenshot();
                if (bitmap != null) {
                    snapshotImage.setImageBitmap(bitmap);
                    snapshotImage.setVisibility(VISIBLE);
                }
            } catch (Throwable e) {
            }

            // commitAllowingStateLoss avoids the IllegalStateException that commit would throw
            // after the host's state has been saved.
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Acts only on a hidden fragment. The snapshot is removed 200 ms after the show, giving the
     * fragment time to redraw; removing the pending runnable first keeps repeated shows from
     * stacking timers.
     */
    private void showFragment() {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        if (fragment.isHidden()) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();

            removeCallbacks(hideSnapshotRunnable);
            postDelayed(hideSnapshotRunnable, 200);
        }
    }

    /**
     * In a React context the fragment is added only once the root view and the container under it
     * are found; otherwise pendingAttach is set for a retry on window attach. Outside a React
     * context it is added straight to the container id without that check.
     */
    private void attachFragment() {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        if (isReactContext()) {
            // If the container is not in the view tree yet, retry once attached to the window.
            ReactRootView rootView = ViewGroupUtils.getReactRootView(this);
            if (rootView != null) {
                View view = rootView.findViewById(getContainerId());
                if (view == null) {
                    pendingAttach = true;
                    return;
                }

                try {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(getContainerId(), fragment, getFragmentTag());
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pendingAttach = true;
            }
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(getContainerId(), fragment, getFragmentTag());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Does nothing if the fragment was never added, for example while an attach is still pending.
     */
    private void detachFragment() {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Assigns the field as well as returning it, so registerInterceptListener sees the new
     * fragment.
     */
    private Fragment createFragment(String pageUrl) {
        fragment = MRNPageViewUtils.createFragment(getContext(), pageUrl, this);
        registerInterceptListener();
        return fragment;
    }

    /**
     * Posting after removing any queued copy merges several requests within one frame into a
     * single layoutRunnable pass.
     */
    @Override
    public final void requestLayout() {
        super.requestLayout();
        if (getContext() != null) {
            removeCallbacks(layoutRunnable);
            post(layoutRunnable);
        }
    }

    @Override
    public final void forceLayout() {
        super.forceLayout();
        if (getContext() != null) {
            removeCallbacks(layoutRunnable);
            post(layoutRunnable);
        }
    }

    /**
     * The event is still passed on to the children through super either way.
     */
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev) {
        if (!motionEventBubbling && (ev.getAction() == MotionEvent.ACTION_DOWN)
                && RootViewUtil.getRootView(this) != null) {
            // 禁止event冒泡
            com.facebook.react.uimanager.events.NativeGestureUtil.notifyNativeGestureStarted(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Removes the fragment and the attach listener, so a pending attach cannot run after
     * destruction.
     */
    public final void destroy() {
        detachFragment();
        this.removeOnAttachStateChangeListener(attachStateListener);
    }

    /**
     * With an inner container of id 42 this returns 42; without one it returns this view's own id.
     */
    private int getContainerId() {
        if (hasContainerLayout && containerId != -1) {
            return containerId;
        }
        return getId();
    }

    /**
     * For container id 42 the tag is "mrn_page_fragment_42".
     */
    private String getFragmentTag() {
        return "mrn_page_fragment_" + getContainerId();
    }

    /**
     * Width is the view's full width, and height is its visible height on screen capped at the
     * cache height. For example, a view 1080 px wide with 600 px visible and a 1920 px cache gives
     * a 1080 by 600 bitmap. The drawing cache is turned off in finally even when capture fails.
     */
    private Bitmap takeScreenshot() {
        if (fragment == null) {
            return null;
        }

        View view = fragment.getView();
        if (view == null) {
            return null;
        }
        final int viewWidth = view.getWidth();
        Rect clipRect = new Rect();
        view.getGlobalVisibleRect(clipRect);
        final int viewHeight = clipRect.height();

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        try {
            Bitmap drawingCache = view.getDrawingCache();
            if (drawingCache == null) {
                return null;
            }
            return Bitmap.createBitmap(drawingCache,
                    0,
                    0,
                    viewWidth,
                    Math.min(viewHeight, drawingCache.getHeight()),
                    null, false);
        } catch (Throwable e) {
            com.facebook.common.logging.FLog.e("MRNPageView", "takeScreenShot", e);
            return null;
        } finally {
            view.setDrawingCacheEnabled(false);
        }
    }

    private boolean isReactContext() {
        return getContext() instanceof ThemedReactContext;
    }

    /**
     * Converts pixels to dip before sending; at density 3, 900 px is reported as 300. Failures are
     * logged and not thrown, so a layout pass never breaks on them.
     */
    private void notifyHeightChanged(int newHeight, int newWidth) {
        try {
            if (isReactContext()) {
                WritableMap params = Arguments.createMap();
                params.putDouble("height", PixelUtil.toDIPFromPixel(newHeight));
                params.putDouble("width", PixelUtil.toDIPFromPixel(newWidth));
                ((ThemedReactContext) getContext()).getNativeModule(UIManagerModule.class)
                        .getEventDispatcher()
                        .dispatchEvent(PageStatusEvent.obtain(getId(), "onChangeHeight", params));
            }
        } catch (Exception e) {
            com.facebook.common.logging.FLog.e("[MRNPageView@notifyHeightChanged]", null, e);
        }
    }

    /**
     * Every status is logged, but only load failure, with its code and message, and load success
     * reach JavaScript; other statuses produce no event.
     */
    @Override
    public final void onStatusChanged(PageStatus pageStatus, int errorCode, String errorMsg) {
        if (isReactContext()) {
            com.facebook.common.logging.FLog.i("[MRNPageView@onStatusChanged]", "MRNPageViewStatus " + pageStatus);
            if (pageStatus == PageStatus.STATUS_LOAD_FAIL) {
                WritableMap event = Arguments.createMap();
                event.putInt("errorCode", errorCode);
                event.putString("errorMsg", errorMsg);
                ((ThemedReactContext) getContext()).getNativeModule(UIManagerModule.class)
                        .getEventDispatcher()
                        .dispatchEvent(PageStatusEvent.obtain(getId(), "onLoadingFail", event));

            } else if (pageStatus == PageStatus.STATUS_LOAD_SUCCESS) {
                ((ThemedReactContext) getContext()).getNativeModule(UIManagerModule.class)
                        .getEventDispatcher()
                        .dispatchEvent(PageStatusEvent.obtain(getId(), "onLoadingSuccess", null));
            }
        }
    }

    /**
     * Only fragments implementing CloseInterceptFragment get a handler. onFinish returns the
     * interception flag; when the flag is true it first sends onInterceptInnerContainerCloseEvent
     * to JavaScript.
     */
    private void registerInterceptListener() {
        if (!(fragment instanceof CloseInterceptFragment)) {
            return;
        }

        ((CloseInterceptFragment) fragment).setOnFinishHandler(new OnFinishHandler() {
            @Override
            public final boolean onFinish() {
                if (interceptInnerContainerCloseEvent) {
                    ((ThemedReactContext) getContext()).getNativeModule(UIManagerModule.class)
                            .getEventDispatcher()
                            .dispatchEvent(PageStatusEvent.obtain(getId(), "onInterceptInnerContainerCloseEvent", null));
                }
                return interceptInnerContainerCloseEvent;
            }
        });
    }

    /**
     * Skipped while forceHeight is set. Otherwise it re-measures at the current width and height,
     * lays out at the current bounds, and reports the size only when it changed.
     */
    public Runnable layoutRunnable = new Runnable() {
        @Override
        public final void run() {
            if (!forceHeight) {
                MRNPageView.this.measure(
                        MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
                );
                MRNPageView.this.layout(getLeft(), getTop(), getRight(), getBottom());

                int childViewHeight = MRNPageView.this.getMeasuredHeight();
                int childViewWidth = MRNPageView.this.getMeasuredWidth();
                // For example, a size going from -1 to 600 sends one event, and later passes still
                // at 600 send none.
                if (childViewHeight != lastHeight || childViewWidth != lastWidth) {
                    notifyHeightChanged(childViewHeight, childViewWidth);
                    lastHeight = childViewHeight;
                    lastWidth = childViewWidth;
                }
            }
        }
    };

    /**
     * Posted by showFragment to remove the snapshot once the fragment is visible again.
     */
    public Runnable hideSnapshotRunnable = new Runnable() {
        @Override
        public final void run() {
            if (snapshotImage != null) {
                snapshotImage.setVisibility(GONE);
            }
        }
    };

    /**
     * The flag is cleared before calling attachFragment, which may set it again if the container
     * is still missing.
     */
    public View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public final void onViewAttachedToWindow(View v) {
            if (pendingAttach) {
                pendingAttach = false;
                attachFragment();
            }
        }

        @Override
        public final void onViewDetachedFromWindow(View v) {
        }
    };
}
